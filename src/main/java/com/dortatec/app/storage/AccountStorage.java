/*
 * Persists the session id encrypted in the private "account" SharedPreferences, and the last
 * mobile number in plain text. saveSession writes the AES ciphertext under key f and random Base64
 * strings under a to e and g. loadSession reads all seven keys but decrypts only f. The AesCrypto
 * key is built from MidService.getMid and the context.
 */
package com.dortatec.app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mid.api.MidService;

import java.util.UUID;

/**
 * 账户数据存储
 */
public class AccountStorage {
    private final SharedPreferences prefs;

    private final AesCrypto crypto;

    public AccountStorage(Context context) {
        this.prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
        this.crypto = new AesCrypto(MidService.getMid(context), context);
    }

    public void saveSession(String sessionId) {
        final String encrypt = crypto.encrypt(sessionId);
        final int half = encrypt.length();
        // All seven keys go through one editor and a single apply, so they are written together.
        this.prefs.edit().putString("a", randomPadding(half))
                .putString("b", randomPadding(half))
                .putString("c", randomPadding(half))
                .putString("d", randomPadding(half))
                .putString("e", randomPadding(half))
                .putString("f", encrypt)
                .putString("g", randomPadding(half))
                .apply();
    }

    String randomPadding(int size) {
        // A random UUID's 36-character text Base64-encodes to 48 characters, and Base64.DEFAULT
        // adds a trailing newline.
        final String text = UUID.randomUUID().toString();
        final byte[] data = text.getBytes();
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public String loadSession() {
        final String a = this.prefs.getString("a", null);
        final String b = this.prefs.getString("b", null);
        final String c = this.prefs.getString("c", null);
        final String d = this.prefs.getString("d", null);
        final String e = this.prefs.getString("e", null);
        final String f = this.prefs.getString("f", null);
        final String g = this.prefs.getString("g", null);

        final StringBuffer buffer = new StringBuffer();
        buffer.append(a).append(b).append(c).append(d).append(e).append(f).append(g);

        if (!TextUtils.isEmpty(buffer)) {
            // Only f holds ciphertext; when no session was saved, f is null and Codec.decrypt
            // returns null for it.
            return crypto.decrypt(f);
        }
        return null;
    }

    public void saveMobile(String mobile) {
        this.prefs.edit().putString("mobile", mobile).apply();
    }

    public String getMobile() {
        return this.prefs.getString("mobile", null);
    }

    public void clearSessionKeepMobile() {
        String mobile = getMobile();
        // clear also removes the mobile, so the value read beforehand is written back; if it was
        // null, putString with null removes the key.
        prefs.edit().clear().apply();
        saveMobile(mobile);
    }

}
