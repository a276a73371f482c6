// Stand-in for InputTexts of an unidentified form-validation library (com.forms.inputs.validation), which no registry serves.
package com.forms.inputs.validation;

import android.widget.TextView;

import com.a.a.b.x;

public class InputTexts {

    /** The trimmed text. */
    public static String getText(TextView view) {
        return x.a(view);
    }
}
