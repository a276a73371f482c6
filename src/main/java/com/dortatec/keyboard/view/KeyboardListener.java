/*
 * Callbacks a keyboard sends to its user: typed text, clearing, dismissal and action keys.
 * KeyboardListenerAdapter implements all four as no-ops so a caller can override only those it
 * needs.
 */
package com.dortatec.keyboard.view;

import com.dortatec.keyboard.engine.KeyAction;

/**
 * 键盘监听接口
 */
public interface KeyboardListener {

    /**
     * 文本输入
     */
    void onTextInput(String key);

    /**
     * 文本清除
     */
    void onClear();

    /**
     * 取消
     */
    void onDismiss();

    /**
     * 动作按键
     */
    void onKeyAction(KeyAction action);

    /* 监听适配器 */
    class KeyboardListenerAdapter implements KeyboardListener {

        @Override
        public void onTextInput(String key) {
        }

        @Override
        public void onClear() {
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void onKeyAction(KeyAction action) {
        }
    }
}
