/*
 * Parses an "hour:minute" string into integer hour and minute fields, which are used to prefill
 * the time picker.
 */
package com.dortatec.app.vehicle.autolock;

import java.util.regex.Pattern;

/**
 * 车辆锁定时间
 */
class LockTime {

    private static final Pattern TIME_PATTERN = Pattern.compile("\\d+:\\d+");

    final int hour;
    final int minute;

    LockTime(CharSequence time) {
        final String timeStr = time == null? "" : time.toString();
        // Only digits, a colon and digits are accepted, with no range check: "7:5" gives 7 and 5,
        // "25:99" gives 25 and 99, and null or any other text gives 0 and 0.
        if (TIME_PATTERN.matcher(timeStr).matches()) {
            final String[] array = timeStr.split(":");
            this.hour = Integer.parseInt(array[0]);
            this.minute = Integer.parseInt(array[1]);
        } else {
            this.hour = 0;
            this.minute = 0;
        }
    }

}
