/*
 * A parameter set that always starts with device_type set to zero.
 */
package com.dortatec.api.service.params;

import com.dortatec.api.service.Params;

public class DeviceTypeParams extends Params {
    public DeviceTypeParams() {
        put("device_type", 0);
    }
}
