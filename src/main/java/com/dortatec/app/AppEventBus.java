/*
 * Static wrapper around one process-wide Otto Bus named APP-BUS; objects must register before
 * posts reach their subscriber methods and unregister to stop receiving them.
 */
package com.dortatec.app;

import com.squareup.otto.Bus;

/**
 * 应用内事件总线（推送事件等），在主线程使用.
 */
public final class AppEventBus {

    private static final Bus bus = new Bus("APP-BUS");

    private AppEventBus() {
    }

    public static void register(Object subscriber) {
        bus.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public static void post(Object event) {
        bus.post(event);
    }
}
