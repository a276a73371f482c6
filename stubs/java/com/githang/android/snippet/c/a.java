// Stand-in for Charsets (shrunk com.githang.android.snippet.c.a) of the android-snippet library, which no registry serves.
package com.githang.android.snippet.c;

import java.nio.charset.Charset;

public class a {
    /** UTF_8 */
    public static final Charset c = Charset.forName("UTF-8");
}
