/*
 * Builds names from the current time in milliseconds plus a process-wide counter, so two calls
 * with the same timestamp still get different suffixes, _1 then _2.
 */
package com.dortatec.app.support;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生成不重复的文件名.
 */
public final class IdGenerator {

    private static final AtomicInteger counter = new AtomicInteger();

    private IdGenerator() {
    }

    public static String next() {
        return System.currentTimeMillis() + "_" + counter.incrementAndGet();
    }
}
