// Stand-in for UI (shrunk com.github.yoojia.fast.b.d) of yoojia's "fast" library, which no registry serves.
package com.github.yoojia.fast.b;

import android.app.Activity;
import android.content.Intent;

public class d {

    /** Fills the Intent that starts an activity. */
    public interface IntentHandler {
        void onIntent(Intent intent);
    }

    /** to: starts the activity with an Intent the handler fills, then plays the enter transition. */
    public static void a(Activity from, Class<? extends Activity> to, IntentHandler handler) {
        final Intent intent = new Intent(from, to);
        handler.onIntent(intent);
        from.startActivity(intent);
        a(from);
    }

    /** startShowAnimation: the transition of a screen coming in. */
    public static void a(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
