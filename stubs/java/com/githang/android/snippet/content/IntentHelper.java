// Stand-in for the call-intent helper of the android-snippet library (com.githang.android.snippet.content), which no registry serves.
package com.githang.android.snippet.content;

import android.content.Intent;
import android.net.Uri;

public class IntentHelper {

    /** Opens the dialer with this number. */
    public static Intent phoneIntent(String number) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
    }
}
