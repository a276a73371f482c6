/*
 * Classifies a scanned string into a QRCodeType without a network call, returning null when it
 * cannot, so the caller can fall back to asking the server. Only http or https URLs whose host
 * ends with the scan domain are examined. Their query string is decoded into a map and passed with
 * the path to the enum's matchers. The WeChat host tries matchWX first, then every host tries
 * matchGeneral, and the first match in enum order wins.
 */
package com.dortatec.app.scan;

import com.dortatec.api.service.bill.objects.QRCodeType;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * QrCodeType parser
 */
class QrCodeParser {

    /**
     * 判断二维码的类型
     */
    static QRCodeType detectType(String url) {
        // Lower-casing in isHttpUrl affects only this scheme check; the original string is what
        // gets parsed below.
        if (url == null || !isHttpUrl(url)) {
            return null;
        }
        try {
            final URL parsed = new URL(url);
            final String host = parsed.getHost();
            final String path = parsed.getPath();

            // Hosts without this suffix are rejected before any query parsing.
            if (!host.endsWith("scan-host.example")) {
                return null;
            }
            final HashMap<String, String> queryMap = parseQuery(parsed.getQuery());
            // If no WeChat matcher hits for this exact host, control falls through to the general
            // matchers instead of returning.
            if ("wx.scan-host.example".equals(host)) {
                for (QRCodeType type : QRCodeType.values()) {
                    if (type.matchWX(path, queryMap)) {
                        return type;
                    }
                }
            }
            for (QRCodeType type : QRCodeType.values()) {
                if (type.matchGeneral(host, path, queryMap)) {
                    return type;
                }
            }
        } catch (MalformedURLException ignored) {
        }
        return null;
    }

    /**
     * 获取URL的参数
     */
    static HashMap<String, String> parseQuery(String query) {
        // A URL without a query yields null rather than an empty map, so callers and matchers must
        // allow for null.
        if (query == null) {
            return null;
        }
        final String[] pairs = query.split("&");
        HashMap<String, String> queryMap = new HashMap<>(pairs.length);
        try {
            for (String itm : pairs) {
                final String[] pair = itm.split("=");
                // Only items with exactly one "=" are kept: "a=1&b&c=x=y" gives {a=1}, and "a="
                // splits to one element and is dropped; a repeated key keeps its last value.
                if (pair.length == 2) {
                    queryMap.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        return queryMap;
    }

    private static boolean isHttpUrl(String url) {
        url = url.toLowerCase();
        return url.startsWith("http://") || url.startsWith("https://");
    }

}
