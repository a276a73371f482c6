// Stand-in for IOUtils (shrunk com.githang.android.snippet.f.a) of the android-snippet library, which no registry serves.
package com.githang.android.snippet.f;

import java.io.Closeable;
import java.io.IOException;

public class a {

    /** close: closes quietly; null is allowed. */
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
