/*
 * Four verification states for a vehicle, each with a Chinese display label in name; Vehicle
 * parcels them by ordinal, so their order matters.
 */
package com.dortatec.api.service.vehicle.objects;

public enum ValidationState {
    NO_VALIDATION("未验证"),
    IN_VALIDATION("验证中"),
    VALIDATION_PASSED("已验证"),
    VALIDATION_FAILED("验证失败");

    public final String name;

    ValidationState(String name) {
        this.name = name;
    }
}
