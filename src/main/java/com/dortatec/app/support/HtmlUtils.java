/*
 * Converts an HTML string to styled text, using the legacy mode flag on API 24 and later and the
 * single-argument form on older versions.
 */
package com.dortatec.app.support;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Html Utils.
 * <p/>
 */
public class HtmlUtils {

    public static Spanned fromHtml(String htmlString) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(htmlString);
    }


}
