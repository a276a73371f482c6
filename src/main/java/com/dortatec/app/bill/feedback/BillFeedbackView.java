/*
 * The callback set the feedback presenter drives: showing hot issues, ending a load and reporting
 * a successful submit, on top of ProgressCallback's progress calls. BillFeedbackViewImpl supplies
 * onSubmitSuccess over TargetProgressCallback and leaves the other two to the fragment.
 */
package com.dortatec.app.bill.feedback;

import android.app.Activity;

import com.dortatec.api.service.bill.objects.HotIssue;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.LoadingFragment;

import java.util.List;

/**
 * <p>
 * 账单信息反馈View
 */
interface BillFeedbackView extends ProgressCallback {

    void showHotIssues(List<HotIssue> issues);

    void onLoadCompleted();

    void onSubmitSuccess();

    abstract class BillFeedbackViewImpl extends TargetProgressCallback implements BillFeedbackView {

        public BillFeedbackViewImpl(LoadingFragment fragment) {
            super(fragment);
        }

        @Override
        public void onSubmitSuccess() {
            // The activity is only used after checking it is not gone, so the success message and
            // finish are skipped once it has gone away.
            final Activity activity = getTarget().getActivity();
            if (!getTarget().isActivityGone()) {
                MessageProxy.showSuccess(activity, R.string.msg_feedback_success);
                activity.finish();
            }
        }

    }
}
