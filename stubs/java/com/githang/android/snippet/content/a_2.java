// Stand-in for Intents (shrunk com.githang.android.snippet.content.a_2, beside package content.a) of the android-snippet library, which no registry serves.
package com.githang.android.snippet.content;

import android.content.Intent;

public class a_2 {

    /** call: opens the dialer with this number. */
    public static Intent a(String number) {
        return IntentHelper.phoneIntent(number);
    }
}
