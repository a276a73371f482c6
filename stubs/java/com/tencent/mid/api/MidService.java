// Stand-in for the Tencent MID SDK (com.tencent.mid.api.MidService): a random device id, made once
// per install and kept in the shared preferences "tencent_mid" under "mid".
package com.tencent.mid.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MidService {
    public static synchronized String getMid(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("tencent_mid", Context.MODE_PRIVATE);
        String mid = prefs.getString("mid", null);
        if (mid == null) {
            mid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("mid", mid).apply();
        }
        return mid;
    }
}
