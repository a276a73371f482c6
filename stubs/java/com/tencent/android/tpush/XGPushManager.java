// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushManager): registers with no
// push service; only keeps the application context.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    private static Context context;

    /** Keeps the application context; nothing is registered. Tests may call it to set the context. */
    public static void registerPush(Context context) {
        keepContext(context);
    }

    static void keepContext(Context c) {
        context = c.getApplicationContext();
    }

    /** The context handed in by the app or a push receiver, else the running application. */
    public static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return context;
    }
}
