/*
 * Declares the two feedback actions and implements them against FeedbackService. Each call runs
 * its request on the io scheduler and delivers the result on the main thread. On success it
 * forwards to the FeedbackView given at construction: a loaded page's items go to onFeedbackList,
 * and a finished submit goes to onSubmitSuccess.
 */
package com.dortatec.app.more.feedback;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.feedback.FeedbackService;
import com.dortatec.api.service.feedback.objects.FeedbackRecord;
import com.dortatec.api.service.feedback.params.DeviceIdParams;
import com.dortatec.api.service.feedback.params.FeedbackParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;
import com.dortatec.app.support.ResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 反馈界面的Presenter
 */
interface FeedbackPresenter extends BasePresenter<FeedbackView> {

    void loadFeedbackList(String deviceId);

    void submitFeedback(String deviceId, String content);

    class FeedbackPresenterImpl extends BasePresenter.Impl<FeedbackView>
            implements FeedbackPresenter {

        /**
         * Built through ServiceFactory when the presenter is constructed, one per presenter
         * instance.
         */
        private FeedbackService feedbackService = ServiceFactory.create(FeedbackService.class);

        protected FeedbackPresenterImpl(FeedbackView view) {
            super(view);
        }

        @Override
        public void loadFeedbackList(final String deviceId) {
            // Uses a plain ResultSubscriber, so in this code a failed load calls no method on the
            // view.
            feedbackService.getFeedbacks(new DeviceIdParams(deviceId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<PageResponse<FeedbackRecord>>() {
                        @Override
                        protected void onSuccess(final PageResponse<FeedbackRecord> response) {
                            // Only the page's items are passed to the view.
                            FeedbackPresenterImpl.this.getView().onFeedbackList(response.items);
                        }
                    });
        }

        @Override
        public void submitFeedback(final String deviceId, final String content) {
            // The view is handed to CompleteResultSubscriber as its CompleteCallback.
            // FeedbackActivity re-enables its input only in onComplete.
            feedbackService.submitFeedback(new FeedbackParams().deviceId(deviceId).content(content))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override
                        protected void onSuccess(final ApiResponse response) {
                            FeedbackPresenterImpl.this.getView().onSubmitSuccess();
                        }
                    });
        }


    }
}
