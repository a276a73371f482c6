/*
 * Defines the step that follows a successful detail load. The implementation takes the fragment
 * given to its constructor and starts RecordDetailActivity with the record parcelled under
 * "extra-data", which is the key that activity reads back.
 */
package com.dortatec.app.vehicle.record;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortatec.api.service.vehicle.objects.ParkingRecordDetail;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.LoadingFragment;

interface RecordDetailNavigator extends ProgressCallback {

    // 显示出入记录详情
    void showRecordDetail(ParkingRecordDetail recordDetail);

    class RecordDetailNavigatorImpl extends ProgressCallback.TargetProgressCallback implements RecordDetailNavigator {

        public RecordDetailNavigatorImpl(LoadingFragment view) {
            super(view);
        }

        @Override
        public void showRecordDetail(ParkingRecordDetail recordDetail) {
            // The launch goes through the target fragment, and its context builds the intent.
            final Fragment fragment = getTarget();
            final Intent intent = new Intent(fragment.getContext(), RecordDetailActivity.class);
            intent.putExtra("extra-data", recordDetail);
            fragment.startActivity(intent);
        }
    }
}
