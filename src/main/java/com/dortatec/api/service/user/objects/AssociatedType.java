/*
 * Linked-account types; each constant stores an integer that getValue exposes through ValueEnum,
 * and WE_CHAT is 1.
 */
package com.dortatec.api.service.user.objects;

import com.dortatec.api.json.ValueEnum;

public enum AssociatedType implements ValueEnum {

    /**
     * 微信
     */
    WE_CHAT(1);

    private final int value;

    AssociatedType(int value) {
        this.value = value;
    }


    @Override
    public int getValue() {
        return this.value;
    }

}
