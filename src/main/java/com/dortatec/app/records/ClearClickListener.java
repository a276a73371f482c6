/*
 * Clears the time range by passing a plate-only result into the fragment, then hides the clear
 * button.
 */
package com.dortatec.app.records;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 清除时间条件，重新查询当前车牌的记录.
 */
class ClearClickListener implements View.OnClickListener {

    private final RecordMainFragment fragment;

    ClearClickListener(RecordMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Uses the same request code as the search screen, so the fragment handles it as a search
        // that names only the current plate.
        fragment.onActivityResult(137, Activity.RESULT_OK, new Intent().putExtra("number", fragment.plateNumber));
        fragment.clearButton.setVisibility(View.GONE);
    }
}
