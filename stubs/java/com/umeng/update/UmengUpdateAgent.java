// Stand-in for the Umeng update SDK (com.umeng.update.UmengUpdateAgent). The update service is not
// rebuilt: every check reports "no update" (status 1) to the listener at once.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        listener.onUpdateReturned(1, null);
    }
}
