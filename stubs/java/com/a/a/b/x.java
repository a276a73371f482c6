// Stand-in for the text helper of an unidentified form-validation library (shrunk com.a.a.b.x), which no registry serves.
package com.a.a.b;

import android.widget.TextView;

public class x {

    /** The trimmed text of the view. */
    public static String a(TextView view) {
        return view.getText().toString().trim();
    }
}
