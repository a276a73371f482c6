// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx). The plugin is not
// installed: startPay starts nothing and answers PLUGIN_NOT_FOUND, so no "pay_result" comes back.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
