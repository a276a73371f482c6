/*
 * Turns FeedbackPresenter results into screen changes by starting one of two activities from the
 * host BaseActivity; progress display comes from ActivityProgressCallback.
 */
package com.dortatec.app.bill.detail;

import android.content.Intent;

import com.dortatec.api.service.bill.objects.BillFeedbackRecord;
import com.dortatec.app.bill.feedback.BillFeedbackResultActivity;
import com.dortatec.app.bill.feedback.SubmitBillFeedbackActivity;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.BaseActivity;

/**
 * 反馈界面使用的View。
 */
public interface FeedbackView extends ProgressCallback {
    void openFeedbackSubmit(String record, String park, boolean registered);

    void showFeedbackResult(BillFeedbackRecord result);

    class FeedbackViewImpl extends ProgressCallback.ActivityProgressCallback implements FeedbackView {

        public FeedbackViewImpl(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void openFeedbackSubmit(String recordId, String parkCode, boolean registered) {
            // The record id, park code and registered flag go unchanged to the submit screen's
            // Intent factory.
            Intent intent = SubmitBillFeedbackActivity.newIntent(getActivity(), recordId, parkCode, registered);
            getActivity().startActivity(intent);
        }

        @Override
        public void showFeedbackResult(BillFeedbackRecord data) {
            Intent intent = new Intent(getActivity(), BillFeedbackResultActivity.class);
            // The record is passed as the "extra-data" extra, so its type must be Parcelable or
            // Serializable to go through putExtra.
            intent.putExtra("extra-data", data);
            getActivity().startActivity(intent);
        }
    }
}
