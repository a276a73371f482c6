/*
 * Runs a once-per-second countdown and reports the start, each remaining second and the end to a
 * CountDownView. StayTimePresenterImpl and TakeCarPresenterImpl extend CountDownPresenterImpl and
 * call startCountDown with a seconds value taken from a server response.
 */
package com.dortatec.app.bill.payresult;

import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.NextSubscriber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

interface CountDownPresenter<V extends CountDownView> extends BasePresenter<V> {

    class CountDownPresenterImpl<V extends CountDownView> extends BasePresenter.Impl<V> implements CountDownPresenter<V> {

        protected CountDownPresenterImpl(V view) {
            super(view);
        }

        // 开始倒计时，单位：秒
        public void startCountDown(final int seconds) {
            // Negative input skips the timer and times out at once, without calling
            // showCountDownVisible.
            if (seconds < 0) {
                getView().showTimeout();
                return;
            }
            // Ticks 0..seconds are mapped to seconds-1 down to -1, and the -1 is dropped. With 3,
            // the view sees 2, 1 and 0 at 0 s, 1 s and 2 s, and showTimeout fires at 3 s. With 0,
            // the only tick maps to -1, so the stream completes straight to showTimeout.
            Observable.interval(0, 1, TimeUnit.SECONDS).onBackpressureDrop()
                .take(seconds + 1) // 多取一次，显示零之后再过一秒才结束
                .compose(getLifecycle())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return seconds - aLong - 1;
                    }
                })
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        return aLong >= 0;
                    }
                })
                .subscribe(subscribe(new NextSubscriber<Long>() {
                    @Override
                    public void onNext(Long second) {
                        onTick(second);
                    }

                    public void onTick(Long second) {
                        getView().updateCountDown(second.intValue());
                    }

                    @Override
                    public void onStart() {
                        getView().showCountDownVisible();
                    }

                    @Override
                    public void onCompleted() {
                        getView().showTimeout();
                    }
                }));
        }
    }
}
