/*
 * Request body for lockVehicle: the plate number plus a lock flag, true to lock the wheel and
 * false not to, set by a method that returns this for chaining.
 */
package com.dortatec.api.service.vehicle.params;

import com.dortatec.api.service.params.NumberParams;

public class LockParams extends NumberParams {

    public LockParams(String number) {
        super(number);
    }

    /**
     * 锁车状态
     *
     * <pre>
     * true  --- 锁住车轮
     * false --- 不锁车轮
     * </pre>
     */
    public LockParams lock(boolean lock) {
        put("lock", lock);
        return this;
    }
}
