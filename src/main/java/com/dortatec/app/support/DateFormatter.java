/*
 * Wraps one SimpleDateFormat built with the given pattern and the China locale, and runs format
 * and parse under the instance lock so one formatter can be shared across threads.
 */
package com.dortatec.app.support;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化；SimpleDateFormat 不是线程安全的，每次使用时加锁.
 */
public class DateFormatter {

    private final SimpleDateFormat format;

    public DateFormatter(String pattern) {
        format = new SimpleDateFormat(pattern, Locale.CHINA);
    }

    public synchronized String format(Date date) {
        return format.format(date);
    }

    /**
     * @return 解析失败时返回 null
     */
    public synchronized Date parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            // A parse failure returns null, so callers test for null instead of catching.
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
