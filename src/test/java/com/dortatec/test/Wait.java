package com.dortatec.test;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for work on background threads (requests on Schedulers.io) to come back to the main
 * looper: runs the main looper's due tasks and lets its clock move on with real time, until the
 * condition holds, or fails after ten seconds. Due tasks run at most 2000 at a time, so a task that
 * posts itself again at once (a scroll animation) cannot hold the main looper forever.
 */
public final class Wait {

    public interface Condition {
        boolean met() throws Exception;
    }

    private Wait() {
    }

    public static void until(Condition condition) {
        final ShadowLooper main = shadowOf(Looper.getMainLooper());
        final long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                for (int i = 0; i < 2000 && !main.isIdle(); i++) {
                    main.runOneTask();
                }
                if (condition.met()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                Thread.sleep(20);
                ShadowSystemClock.advanceBy(Duration.ofMillis(20));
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
