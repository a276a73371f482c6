/*
 * Starts an activity of the given class with an explicit intent built from the given context.
 */
package com.dortatec.app.support;

import android.content.Context;
import android.content.Intent;

/**
 * 界面跳转.
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    public static void start(Context context, Class<?> target) {
        context.startActivity(new Intent(context, target));
    }
}
