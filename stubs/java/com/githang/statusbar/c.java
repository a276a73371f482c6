// Stand-in for the shrunk StatusBarCompat (com.githang.statusbar.c) of the status-bar-compat library.
package com.githang.statusbar;

import android.view.Window;

public class c extends StatusBarCompat {

    /** setLightStatusBar */
    public static void b(Window window, boolean light) {
        setLightStatusBar(window, light);
    }

    /** setTranslucent */
    public static void c(Window window, boolean translucent) {
        setTranslucent(window, translucent);
    }
}
