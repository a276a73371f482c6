package com.dortatec.keyboard.engine;

/**
 * 按键类型
 */
public enum KeyType {
    // 普通按键：省份、字母、数字、特殊字
    GENERAL,
    // 功能按键：删除、确定、切换新能源，宽度较大，排在行尾
    ACTION
}
