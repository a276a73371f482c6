/*
 * Masks sensitive strings for display: bank cards keep only their last four characters, and
 * eleven-character phone numbers keep the first three and last four.
 */
package com.dortatec.app.support;

import android.text.TextUtils;

/**
 * Mask sensitive message content.
 * <p/>
 */
public class MaskUtils {

    public static String maskBankCard(String src) {
        // Null or empty input gives an empty string. Example: "1234567890123456" becomes "****
        // **** **** 3456".
        return TextUtils.isEmpty(src) ? "" : "**** **** **** " + src.substring(src.length() - 4);
    }

    public static String maskPhone(String src) {
        // Null or any other length is returned unchanged. Example: "12345678901" becomes
        // "123****8901".
        if (null != src && src.length() == 11) {
            return new StringBuilder(src.substring(0, 3)).append("****").append(src.substring(src.length() - 4)).toString();
        }
        return src;
    }


}
