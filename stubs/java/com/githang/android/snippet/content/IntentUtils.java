// Stand-in for the call-intent helper of the android-snippet library under the name IntentUtils, which no registry serves.
package com.githang.android.snippet.content;

import android.content.Intent;

public class IntentUtils {

    public static Intent phoneIntent(String number) {
        return IntentHelper.phoneIntent(number);
    }
}
