/*
 * Writes throwables to the Android log under one tag, at warning level for log and at error level
 * for report.
 */
package com.dortatec.app.support;

import android.util.Log;

/**
 * 错误日志.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    /**
     * 记录可恢复的错误.
     */
    public static void log(Throwable e) {
        Log.w(TAG, e);
    }

    /**
     * 上报不应出现的错误；没有崩溃收集服务，写入错误日志.
     */
    public static void report(Throwable e) {
        Log.e(TAG, "report", e);
    }
}
