/*
 * Declares the feedback presenter and its implementation. Both requests run through BillService on
 * an IO thread and deliver their results on the main thread to the BillFeedbackView. Every
 * subscription is wrapped by BasePresenter.Impl's subscribe. Loading hot issues ends in
 * onLoadCompleted. Submitting shows loading first, calls onSubmitSuccess on success and hides
 * progress when the stream completes.
 */
package com.dortatec.app.bill.feedback;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.bill.BillService;
import com.dortatec.api.service.bill.objects.HotIssue;
import com.dortatec.api.service.bill.params.FeedbackParams;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;
import com.dortatec.app.support.ResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 账单反馈Presenter
 */
interface BillFeedbackPresenter extends BasePresenter<BillFeedbackView> {

    void loadHotIssues();

    void submitFeedback(FeedbackParams params);

    class BillFeedbackPresenterImpl extends BasePresenter.Impl<BillFeedbackView> implements BillFeedbackPresenter {
        /**
         * Static, so every presenter instance shares one service created when the class loads.
         */
        private static final BillService billService = ServiceFactory.create(BillService.class);

        protected BillFeedbackPresenterImpl(BillFeedbackView view) {
            super(view);
        }

        @Override
        public void loadHotIssues() {
            // The request takes no arguments, hence NullParams; only the items of the page
            // response are passed on.
            billService.getHotIssues(NullParams.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscribe(new ResultSubscriber<PageResponse<HotIssue>>() {
                        @Override
                        protected void onSuccess(PageResponse<HotIssue> response) {
                            BillFeedbackPresenterImpl.this.getView().showHotIssues(response.items);
                        }

                        @Override
                        public void onCompleted() {
                            // RxJava calls onCompleted only for a stream that did not error.
                            BillFeedbackPresenterImpl.this.getView().onLoadCompleted();
                        }
                    }));
        }

        @Override
        public void submitFeedback(FeedbackParams params) {
            // Progress is shown before the network call so the user sees the submit is running
            // until hideProgress.
            getView().showLoading();

            billService.submitFeedback(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override
                        protected void onSuccess(ApiResponse response) {
                            // Leads to a success message and the hosting activity finishing,
                            // through BillFeedbackViewImpl.
                            BillFeedbackPresenterImpl.this.getView().onSubmitSuccess();
                        }

                        @Override
                        public void onCompleted() {
                            BillFeedbackPresenterImpl.this.getView().hideProgress();
                        }
                    }));
        }
    }

}
