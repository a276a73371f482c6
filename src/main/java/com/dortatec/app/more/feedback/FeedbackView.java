/*
 * Callbacks the feedback presenter uses to report a finished submit and a loaded record list, on
 * top of the completion callback.
 */
package com.dortatec.app.more.feedback;

import com.dortatec.api.service.feedback.objects.FeedbackRecord;
import com.dortatec.app.support.CompleteCallback;

import java.util.List;

/**
 * 反馈界面
 */
interface FeedbackView extends CompleteCallback {

    void onSubmitSuccess();

    void onFeedbackList(List<FeedbackRecord> result);
}
