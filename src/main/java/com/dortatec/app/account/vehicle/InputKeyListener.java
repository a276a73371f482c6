/*
 * Declares no fields or methods; its constructor takes the input fragment and keeps nothing from
 * it.
 */
package com.dortatec.app.account.vehicle;

/**
 * 输入助手的按键监听；车牌由 {@link InputClickListener} 的键盘输入，这里没有要处理的按键.
 */
class InputKeyListener implements com.github.yoojia.b.f {

    InputKeyListener(VehicleInputFragment fragment) {
    }
}
