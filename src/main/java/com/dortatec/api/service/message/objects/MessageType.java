/*
 * Message kinds, each carrying a fixed number exposed through ValueEnum.
 */
package com.dortatec.api.service.message.objects;

import com.dortatec.api.json.ValueEnum;

/**
 * [消息类型]
 * <list>
 * <li>个人消息</li>
 * <li>系统消息</li>
 * </list>
 *
 */
public enum MessageType implements ValueEnum {

    /**
     * Explicit values, not ordinals: PERSONAL is 1 and SYSTEM is 2 regardless of order.
     */
    PERSONAL(1), SYSTEM(2);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
