// Stand-in for the lazy field value (shrunk com.github.yoojia.fireeye.n) of the FireEye library, which no registry serves.
package com.github.yoojia.fireeye;

import android.widget.TextView;

import com.a.a.b.q;

/** The trimmed text of another field, read each time value() is called. */
public class n extends q {

    public n(TextView view) {
        super(view);
    }
}
