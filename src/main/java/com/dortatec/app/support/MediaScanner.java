/*
 * Asks Android's media scanner to index one file path, using the application context with no MIME
 * type and no completion callback.
 */
package com.dortatec.app.support;

import android.media.MediaScannerConnection;

import com.dortatec.app.WangApplication;

/**
 * 通知系统媒体库收录新文件.
 */
public final class MediaScanner {

    private MediaScanner() {
    }

    public static void scan(String path) {
        MediaScannerConnection.scanFile(WangApplication.app(), new String[]{path}, null, null);
    }
}
