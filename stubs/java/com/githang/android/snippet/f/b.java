// Stand-in for TextUtil (shrunk com.githang.android.snippet.f.b) of the android-snippet library, which no registry serves.
package com.githang.android.snippet.f;

public class b {

    /** concatNonEmpty: joins the parts that are neither null nor empty. */
    public static String a(String delimiter, String... parts) {
        final StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append(delimiter);
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /** byteArrayToHexString: lowercase hex. */
    public static String a(byte[] bytes) {
        final StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
