// Stand-in for FormValidator of the FireEye library (com.github.yoojia.fireeye), which no registry serves.
package com.github.yoojia.fireeye;

import android.content.Context;
import android.widget.TextView;

import com.a.a.b.x;

public class FormValidator extends a_2 {

    public FormValidator(Context context, com.a.a.b.j display) {
        super(context, display);
    }

    public FormValidator add(TextView input, com.a.a.b.n... rules) {
        a(input, rules);
        return this;
    }

    public static String getText(TextView view) {
        return x.a(view);
    }
}
