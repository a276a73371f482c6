// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). It opens no Alipay app or page: every
// payment answers resultStatus 6001 (cancelled by the user) unless a test sets another status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String testResultStatus = "6001";
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Test hook: the resultStatus later payments answer (9000 paid, 8000 confirming, 4000 failed, 6001 cancelled). */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Test hook: the order string of the last payment, or null. */
    public static String getLastTestOrderInfo() {
        return lastOrderInfo;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        final Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testResultStatus);
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}
