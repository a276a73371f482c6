/*
 * Opens the payment detail screen for a PayRecordDetail. The implementation is a progress callback
 * bound to a LoadingFragment, so PayRecordDetailPresenter can report loading state to it and ask
 * it to navigate.
 */
package com.dortatec.app.wallet.payrecord.list;

import android.content.Intent;

import com.dortatec.api.service.wallet.objects.PayRecordDetail;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.app.wallet.payrecord.detail.PayRecordDetailActivity;
import com.dortatec.widget.LoadingFragment;

interface PayRecordDetailNavigator extends ProgressCallback {

    void openDetail(PayRecordDetail detail);


    class PayRecordDetailNavigatorImpl
            extends ProgressCallback.TargetProgressCallback
            implements PayRecordDetailNavigator {

        public PayRecordDetailNavigatorImpl(LoadingFragment fragment) {
            super(fragment);
        }

        @Override
        public void openDetail(PayRecordDetail detail) {
            // A response that arrives after the fragment's activity is gone is dropped instead of
            // starting a screen. The "extra-data" key is the one PayRecordDetailActivity reads.
            if (!getTarget().isActivityGone()) {
                final Intent intent = new Intent(getContext(), PayRecordDetailActivity.class);
                intent.putExtra("extra-data", detail);
                getTarget().startActivity(intent);
            }
        }
    }
}
