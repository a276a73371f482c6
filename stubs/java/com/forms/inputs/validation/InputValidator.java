// Stand-in for InputValidator of an unidentified form-validation library (com.forms.inputs.validation), which no registry serves.
// It runs on the shared validator of the com.a.a.b stand-in and reports to its display, com.a.a.b.j.
package com.forms.inputs.validation;

import android.widget.TextView;

import com.a.a.b.b;
import com.a.a.b.j;

public class InputValidator extends b {

    public void setErrorHandler(j handler) {
        a(handler);
    }

    public InputValidator add(TextView input, ValidationRule... rules) {
        a(input, rules);
        return this;
    }

    /** Checks the inputs in the order they were added; the first failure goes to the handler. */
    public boolean validate() {
        return a();
    }
}
