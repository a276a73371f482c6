// Stand-in for the TextView input of an unidentified form-validation library (shrunk com.a.a.b.q), which no registry serves.
package com.a.a.b;

import android.widget.TextView;

public class q implements d {
    public final TextView a;

    public q(TextView a) {
        this.a = a;
    }

    /** The trimmed text, read when the rules run. */
    @Override
    public String value() {
        return x.a(a);
    }
}
