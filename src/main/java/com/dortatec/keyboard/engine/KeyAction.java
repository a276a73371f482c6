package com.dortatec.keyboard.engine;

/**
 * 功能按键的动作
 */
public enum KeyAction {
    // 删除
    DELETE,
    // 确定
    OK,
    // 切换新能源/普通车牌
    SWITCH_ENERGY
}
