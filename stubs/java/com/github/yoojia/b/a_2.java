// Stand-in for the input helper (shrunk com.github.yoojia.b.a_2) of an unidentified yoojia keyboard library, which no registry serves.
// The code only builds it and calls no member of it, so it has nothing but its constructor.
package com.github.yoojia.b;

import android.app.Activity;

public class a_2 {

    public a_2(Activity activity, boolean flag) {
    }
}
