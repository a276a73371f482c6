/*
 * Packs the chosen plate and time range into a result Intent, then closes the search screen so the
 * caller's onActivityResult receives them.
 */
package com.dortatec.app.records;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 返回搜索条件：车牌、开始和结束时间（日期 时间）.
 */
class CommitClickListener implements View.OnClickListener {

    private final RecordSearchActivity activity;

    CommitClickListener(RecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent data = new Intent();
        data.putExtra("number", (String) activity.vplSpinner.getSelectedItem());
        // Each bound is the date view's text and the time view's text joined by one space. If both
        // views are empty, the value is still a single space.
        data.putExtra("start", activity.startDateView.getText() + " " + activity.startTimeView.getText());
        data.putExtra("end", activity.endDateView.getText() + " " + activity.endTimeView.getText());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
