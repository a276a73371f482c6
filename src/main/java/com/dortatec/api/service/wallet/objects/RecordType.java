/*
 * Enumerates record categories, each carrying a fixed integer code that getValue exposes through
 * ValueEnum.
 */
package com.dortatec.api.service.wallet.objects;

import com.dortatec.api.json.ValueEnum;

/**
 * 消费类别。
 */
public enum RecordType implements ValueEnum {
    // 1：临停
    PARKING(1),
    // 2：月卡
    CARD(2);

    private final int value;

    RecordType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
