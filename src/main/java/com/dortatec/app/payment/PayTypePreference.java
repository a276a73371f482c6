/*
 * Remembers one pay type per key as the PayType's int value, in the private "pay-preference"
 * SharedPreferences file.
 */
package com.dortatec.app.payment;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortatec.api.service.wallet.params.PayType;

public class PayTypePreference {

    private final SharedPreferences preferences;
    private final String key;

    public PayTypePreference(final Context context, final String key) {
        preferences = context.getSharedPreferences("pay-preference", Context.MODE_PRIVATE);
        this.key = key;
    }

    public PayType getSavedPayType() {
        // When nothing is stored, -1 is passed to PayType.find.
        return PayType.find(preferences.getInt(key, -1));
    }

    public void savePayType(final PayType payType) {
        // Null is ignored, so the previously saved type is kept.
        if (payType != null) {
            preferences.edit().putInt(key, payType.value).apply();
        }
    }

}
