/*
 * Text helpers for display. They insert a bullet into a string, format counts and hour values, and
 * turn amounts in cents into yuan text with optional grouping, prefix and decimal trimming. They
 * also convert between date strings, Calendars and second-based timestamps. The nested formatters
 * keep static formatter instances that every call shares.
 */
package com.dortatec.app.support;

import com.a.a.a.a;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 文本内容格式化.
 * <p>
 */
public class TextFormat {

    /**
     * 在第二个字符后插入'•'符号.
     */
    public static String maskWithBullet(String src) {
        // Null and strings shorter than two characters are returned as is. Example: "ab" becomes
        // "ab•" and "abc" becomes "ab•c".
        if (null == src || src.length() < 2) {
            return src;
        }
        final StringBuilder sb = new StringBuilder(src);
        sb.insert(2, '•');
        return sb.toString();
    }

    /**
     * 数字数字格式化.
     */
    public static class CountFormatter {
        private static final DecimalFormat shortFormat = new DecimalFormat("");
        private static final DecimalFormat longFormat = new DecimalFormat("");

        /**
         * 格式化数量.
         * <pre>
         * 1. 1000以下，按原数值格式化
         * 2. 1000至50000以下，按1000为单位格式化
         * 3. 其它则返回空。
         * </pre>
         *
         * @param count 数值
         * @return 返回格式化字符串，或空字符串。
         */
        public static String formatCount(float count) {
            // Negative counts and counts of 50000 or more give an empty string. From 1000 upward
            // the count is divided by 1000 before formatting, so 2500 is passed on as 2.5.
            if (count < 0) {
                return "";
            }
            if (count < 1000) {
                return shortFormat.format(count);
            }
            if (count < 50000) {
                return longFormat.format(count / 1000);
            }
            return "";
        }

        /**
         * 小时数，去掉末尾的 0，例如 1.5、2.
         */
        public static String formatHours(double hours) {
            // BigDecimal.valueOf works from the double's shortest decimal form, so 1.50 gives
            // "1.5" and 2.0 gives "2". toPlainString keeps 10.0 as "10" instead of the "1E+1" that
            // stripTrailingZeros alone would produce.
            return java.math.BigDecimal.valueOf(hours).stripTrailingZeros().toPlainString();
        }
    }

    /**
     * 金额格式化.
     */
    public static class MoneyFormatter {

        public static String formatAmount(int cents) {
            return formatCents(cents, "", true, 2);
        }

        public static String formatPlainAmount(int cents) {
            return formatCents(cents, "", false, 2);
        }

        /**
         * The input's sign is dropped and "-" is always prefixed, so both 150 and -150 give
         * "-1.50".
         */
        public static String formatNegativeAmount(int cents) {
            return formatCents(Math.abs(cents), "-", false, 2);
        }

        public static String formatGroupedAmount(int cents) {
            return formatCents(cents, "", true, 2);
        }

        /**
         * With no minimum decimal digits, 100 gives "1", 150 gives "1.5" and 155 gives "1.55".
         */
        public static String formatWholeAmount(int cents) {
            return formatCents(cents, "", false, 0);
        }

        public static String formatWithPrefix(String prefix, int cents) {
            return formatCents(cents, prefix, false, 2);
        }

        /**
         * 将以"分"为单位的金额转换为带有"元"格式的显示文本。
         *
         * @param cents            被转换的金额，单位为"分"
         * @param prefix           前缀，例如货币符号：¥，$
         * @param group            使用千位分隔符
         * @param minDecimalDigits 最少小数位数，最少为0，最多为两位
         * @return 格式化的金额文本
         */
        static String formatCents(int cents, String prefix, boolean group, int minDecimalDigits) {
            // The integer part is taken from cents / 100 with its sign stripped, and the sign is
            // added after grouping so commas fall only between digits. Example: -50 gives "0",
            // which later becomes "-0.50".
            final StringBuilder sb = new StringBuilder().append(Math.abs(cents / 100));

            if (group) {
                int l = sb.length();
                // Example: 123456789 cents gives "1234567", then a comma at index 4 gives
                // "1234,567", then a comma at index 1 gives "1,234,567".
                while (l > 3) {
                    l -= 3;
                    sb.insert(l, ',');
                }
            }
            // The sign is inserted first and the prefix after it at index 0, so a prefix ends up
            // before the minus sign, e.g. "¥-1.00".
            if (cents < 0) {
                sb.insert(0, '-');
            }
            sb.insert(0, prefix);

            // From here on, cents holds only the fractional part (0 to 99), which is always
            // written first as two digits.
            cents = Math.abs(cents) % 100;
            if (cents > 0 || minDecimalDigits > 0) {
                sb.append('.').append(cents / 10).append(cents % 10);
                // Runs 2 − minDecimalDigits passes, and each pass removes at most one trailing
                // zero and then any dangling point. Example: 1230 with minimum 1 gives "12.3", and
                // 1200 with minimum 1 gives "12.0". With minimum 0, a zero fraction skips the
                // decimals entirely.
                for (int i = 2; i > minDecimalDigits; i--) {
                    if (sb.charAt(sb.length() - 1) == '0') {
                        sb.deleteCharAt(sb.length() - 1);
                        if (sb.charAt(sb.length() - 1) == '.') {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                    }
                }
            }

            return sb.toString();
        }
    }

    public static class DateTimeFormatter {
        private static final a secondsFormatter = a.a("", 1).b("", 60).b("", 60).b("", 24).b("", 30).b("", 365).a(0);
        private static final a minutesFormatter = a.a("", 1).b("", 60).a(0);
        /**
         * One shared DateFormatter with a year-month-day pattern serves every date method below.
         */
        private static final DateFormatter dateFormatter = new DateFormatter("yyyy-MM-dd");

        public static String formatSeconds(int seconds) {
            return secondsFormatter.a((double) seconds);
        }

        public static String formatMinutes(int minutes) {
            return minutesFormatter.a((double) minutes);
        }

        public static String formatDate(Calendar calendar) {
            return dateFormatter.format(calendar.getTime());
        }

        public static Calendar parseDate(String src) {
            final Date date = dateFormatter.parse(src);
            // When parsing yields null, null is returned instead of a Calendar.
            if (null == date) return null;
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        }

        /**
         * Dividing milliseconds by 1000 truncates, so the result is in whole seconds.
         */
        public static long parseTimestamp(String dateString) {
            final Date date = dateFormatter.parse(dateString);
            // 毫秒转换为秒
            return date.getTime() / 1000;
        }

        public static String formatTimestamp(long timestamp) {
            // 1000 * timestamp is computed in long arithmetic, so second values beyond the int
            // range of milliseconds do not overflow.
            return dateFormatter.format(new Date(1000 * timestamp));
        }
    }
}
