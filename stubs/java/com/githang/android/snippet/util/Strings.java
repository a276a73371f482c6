// Stand-in for the password digest helper of the android-snippet library (com.githang.android.snippet.util), which no registry serves.
package com.githang.android.snippet.util;

public class Strings {

    /** Lowercase hex digest of the password, by the named algorithm. */
    public static String encodePassword(String algorithm, String password) {
        return com.githang.android.snippet.e.a.a(algorithm, password);
    }
}
