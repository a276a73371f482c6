/*
 * Device-type parameters with device_id set once, in the constructor.
 */
package com.dortatec.api.service.feedback.params;

import com.dortatec.api.service.params.DeviceTypeParams;

/**
 * 参数
 *
 */
public class DeviceIdParams extends DeviceTypeParams {

    public DeviceIdParams(String deviceId) {
        put("device_id", deviceId);
    }
}
