package com.dortatec.test;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for work on background threads (requests on Schedulers.io) to come back to the main
 * looper: runs the main looper until the condition holds, or fails after ten seconds.
 */
public final class Wait {

    public interface Condition {
        boolean met() throws Exception;
    }

    private Wait() {
    }

    public static void until(Condition condition) {
        final long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.met()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
