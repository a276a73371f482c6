// Stand-in for ValidationRule of an unidentified form-validation library (com.forms.inputs.validation), which no registry serves.
package com.forms.inputs.validation;

import android.widget.TextView;

/** A rule for InputValidator: test(value) says whether the trimmed value passes. */
public abstract class ValidationRule extends com.a.a.b.n {

    /** The value is not empty. */
    public static ValidationRule required(String message) {
        final ValidationRule rule = new ValidationRule() {
            @Override
            protected boolean test(String value) {
                return !value.isEmpty();
            }
        };
        rule.a(message);
        return rule;
    }

    /** The value equals the other input's trimmed text, read when the rules run. */
    public static ValidationRule equalsTo(final TextView other, String message) {
        final ValidationRule rule = new ValidationRule() {
            @Override
            protected boolean test(String value) {
                return value.equals(InputTexts.getText(other));
            }
        };
        rule.a(message);
        return rule;
    }
}
