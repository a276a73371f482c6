/*
 * Stores the push-enabled flag under the key enabled and returns this same object, so further
 * setters can be chained.
 */
package com.dortatec.api.service.message.params;

import com.dortatec.api.service.Params;

public class PushParams extends Params {

    /**
     * 是否开启推送
     */
    public PushParams enabled(boolean enabled) {
        put("enabled", enabled);
        return this;
    }
}
