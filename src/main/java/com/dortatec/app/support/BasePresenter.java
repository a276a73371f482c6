/*
 * Base for presenters. Impl holds the view and every NextSubscriber bound to it, and destroy
 * cancels them all when the screen goes away. Subscribers enter the list only through subscribe,
 * which makes each one register itself via add.
 */
package com.dortatec.app.support;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 业务处理 Presenter 基础接口.
 */
public interface BasePresenter<V> {

    /**
     * 界面销毁时调用，取消尚未完成的请求.
     */
    void destroy();

    /**
     * 基础实现：持有界面，并管理绑定的订阅器.
     */
    class Impl<V> implements BasePresenter<V> {

        private final V view;
        private final List<NextSubscriber> subscribers = new ArrayList<>();

        public Impl(V view) {
            this.view = view;
        }

        public V getView() {
            return view;
        }

        /**
         * 在 IO 线程请求，在主线程回调.
         */
        public <T> Observable.Transformer<T, T> getLifecycle() {
            return new Observable.Transformer<T, T>() {
                @Override
                public Observable<T> call(Observable<T> observable) {
                    return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                }
            };
        }

        /**
         * 绑定订阅器，界面销毁时取消它.
         */
        public <S extends NextSubscriber> S subscribe(S subscriber) {
            // bindTo calls back into add, so the subscriber is cancelled on destroy; the returned
            // subscriber is not yet attached to any Observable.
            subscriber.toSubscriber().bindTo(this);
            return subscriber;
        }

        void add(NextSubscriber subscriber) {
            subscribers.add(subscriber);
        }

        @Override
        public void destroy() {
            for (NextSubscriber subscriber : subscribers) {
                subscriber.cancel();
            }
            // Clearing after the loop drops the references, so a second destroy cancels nothing.
            subscribers.clear();
        }
    }
}
