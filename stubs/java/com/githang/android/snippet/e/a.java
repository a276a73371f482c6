// Stand-in for DigestUtil (shrunk com.githang.android.snippet.e.a) of the android-snippet library, which no registry serves.
package com.githang.android.snippet.e;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class a {

    /** doDigest: lowercase hex digest of the message, by the algorithm that MessageDigest knows under that name. */
    public static String a(String algorithm, String message) {
        try {
            final MessageDigest digest = MessageDigest.getInstance(algorithm);
            return com.githang.android.snippet.f.b.a(digest.digest(message.getBytes(Charset.forName("UTF-8"))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
