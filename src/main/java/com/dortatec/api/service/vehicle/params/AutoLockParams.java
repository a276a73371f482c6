/*
 * Request body for setAutoLock, built from a plate number and filled through chained setters that
 * add the enabled flag and the time_start and time_end strings, the same keys used in AutoLock
 * responses.
 */
package com.dortatec.api.service.vehicle.params;

import com.dortatec.api.service.params.NumberParams;

public class AutoLockParams extends NumberParams {

    public AutoLockParams(String number) {
        super(number);
    }

    /**
     * 是否开启自动落锁
     */
    public AutoLockParams autoLock(boolean enabled) {
        // Each setter returns this so calls chain, for example new
        // AutoLockParams(plate).autoLock(true).startTime(s).endTime(e).
        put("enabled", enabled);
        return this;
    }

    /**
     * 落锁开始时间。
     */
    public AutoLockParams startTime(String startTime) {
        put("time_start", startTime);
        return this;
    }

    /**
     * 落锁结束时间。
     */
    public AutoLockParams endTime(String endTime) {
        put("time_end", endTime);
        return this;
    }
}
