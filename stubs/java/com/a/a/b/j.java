// Stand-in for the error display of an unidentified form-validation library (shrunk com.a.a.b.j), which no registry serves.
// The fireeye and com.forms.inputs.validation stand-ins report through it too.
package com.a.a.b;

/** Shows the first failed rule of a validation. */
public interface j {
    void a(d input, String message);
}
