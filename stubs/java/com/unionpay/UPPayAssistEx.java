// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx). It starts nothing and only
// records the call; the app reads the outcome from the "pay_result" extra of an activity result,
// which only a test supplies.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;

    private static String lastTn;
    private static String lastMode;

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        lastTn = tn;
        lastMode = mode;
        return PLUGIN_VALID;
    }

    /** Test hook: the order number (tn) of the last startPay, or null. */
    public static String getLastTestTn() {
        return lastTn;
    }

    /** Test hook: the mode of the last startPay ("00" live, "01" test), or null. */
    public static String getLastTestMode() {
        return lastMode;
    }
}
