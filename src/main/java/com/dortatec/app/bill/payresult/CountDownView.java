/*
 * Callbacks that a countdown presenter drives: reveal the counter, show each remaining second,
 * time out, or show an invalid value.
 */
package com.dortatec.app.bill.payresult;

import com.dortatec.app.support.LifecycleCallback;

interface CountDownView extends LifecycleCallback {

    void showCountDownVisible();

    void updateCountDown(int countDown);

    void showTimeout();

    void showCountDownInvalid();
}
