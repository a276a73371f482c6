/*
 * Opens the about screen through MoreActivity's class-based startActivity helper.
 */
package com.dortatec.app.setting;

import android.view.View;

/**
 * 关于我们.
 */
class AboutClickListener implements View.OnClickListener {

    private final MoreActivity activity;

    AboutClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(AboutUsActivity.class);
    }
}
