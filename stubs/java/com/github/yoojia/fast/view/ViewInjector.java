// Stand-in for ViewInjector of yoojia's "fast" library (com.github.yoojia.fast.view), which no registry serves.
package com.github.yoojia.fast.view;

import android.app.Activity;
import android.view.View;

import com.github.yoojia.fast.c.b;

public class ViewInjector {

    public static void inject(Activity activity) {
        b.a(activity);
    }

    public static void inject(Object host, View root) {
        b.a(host, root);
    }
}
