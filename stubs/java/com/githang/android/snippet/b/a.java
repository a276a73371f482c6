// Stand-in for AppManager (shrunk com.githang.android.snippet.b.a) of the android-snippet library, which no registry serves.
package com.githang.android.snippet.b;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Counts the live activities of an application that registered it. */
public class a {
    private static int count;

    public static void enableAutoManage(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                count++;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                count--;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** size: the number of live activities. */
    public static int b() {
        return count;
    }
}
