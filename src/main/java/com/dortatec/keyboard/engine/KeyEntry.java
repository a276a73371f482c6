/*
 * Immutable record of one key's label, kind, action and enabled state, all fixed in the
 * constructor.
 */
package com.dortatec.keyboard.engine;

/**
 * 按键描述
 */
public class KeyEntry {

    // 按键文字
    public final String text;
    // 按键类型
    public final KeyType keyType;
    // 功能按键的动作，普通按键为null
    public final KeyAction action;
    // 当前位置是否可输入此按键
    public final boolean enabled;

    public KeyEntry(String text, KeyType keyType, KeyAction action, boolean enabled) {
        this.text = text;
        this.keyType = keyType;
        this.action = action;
        this.enabled = enabled;
    }
}
