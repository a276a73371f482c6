package com.dortatec.app.support;

import android.app.Activity;

/**
 * Bind an activity
 */
public interface ActivityAware {

    void attach(Activity activity);

}
