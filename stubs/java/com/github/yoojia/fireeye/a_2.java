// Stand-in for FormValidator (shrunk com.github.yoojia.fireeye.a_2) of the FireEye library, which no registry serves.
// It runs on the shared validator of the com.a.a.b stand-in and reports to its display, com.a.a.b.j.
package com.github.yoojia.fireeye;

import android.content.Context;
import android.widget.TextView;

import com.a.a.b.b;
import com.a.a.b.j;
import com.a.a.b.x;

/**
 * a(TextView, rules...) adds an input, a() runs the rules in order and reports the first failure;
 * the context reads the rules' message resources.
 */
public class a_2 extends b {

    public a_2(Context context, j display) {
        super(context);
        a(display);
    }

    /** getText: the trimmed text. */
    public static String a(TextView view) {
        return x.a(view);
    }
}
