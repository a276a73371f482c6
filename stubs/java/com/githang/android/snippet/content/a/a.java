// Stand-in for AppSign (shrunk com.githang.android.snippet.content.a.a) of the android-snippet library, which no registry serves.
package com.githang.android.snippet.content.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class a {

    /**
     * getSignDigest: hex digest of the app's signing certificate. A package without a signature
     * (as under Robolectric) digests its package name instead.
     */
    public static String a(Context context, String algorithm)
            throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        final String packageName = context.getPackageName();
        final PackageInfo info = context.getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        final Signature[] signatures = info.signatures;
        final byte[] data = signatures != null && signatures.length > 0
                ? signatures[0].toByteArray() : packageName.getBytes(Charset.forName("UTF-8"));
        return com.githang.android.snippet.f.b.a(MessageDigest.getInstance(algorithm).digest(data));
    }
}
