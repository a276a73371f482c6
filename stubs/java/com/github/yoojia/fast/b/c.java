// Stand-in for HashEncryption (shrunk com.github.yoojia.fast.b.c) of yoojia's "fast" library, which no registry serves.
package com.github.yoojia.fast.b;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class c {

    /** encrypt: lowercase hex digest of the input, by the algorithm that MessageDigest knows under that name. */
    public static String a(String input, String algorithm) {
        try {
            final byte[] digest = MessageDigest.getInstance(algorithm)
                    .digest(input.getBytes(Charset.forName("UTF-8")));
            final StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
