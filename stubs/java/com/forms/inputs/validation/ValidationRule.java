// Stand-in for ValidationRule of an unidentified form-validation library (com.forms.inputs.validation), which no registry serves.
package com.forms.inputs.validation;

/** A rule for InputValidator: test(value) says whether the trimmed value passes. */
public abstract class ValidationRule extends com.a.a.b.n {
}
