/*
 * Decides whether a bill already has feedback. It fetches the bill's feedback record on an IO
 * thread and drops hot issues with empty content. Back on the main thread, it either opens the
 * submit screen when no record exists or shows the existing record. The loading view is shown
 * first and is also passed to CompleteResultSubscriber as its completion callback.
 */
package com.dortatec.app.bill.detail;

import android.text.TextUtils;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.bill.BillService;
import com.dortatec.api.service.bill.objects.BillFeedbackRecord;
import com.dortatec.api.service.bill.objects.HotIssue;
import com.dortatec.api.service.bill.params.GetBillFeedbackParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import java.util.Iterator;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 用于反馈的Presenter。
 */
public interface FeedbackPresenter extends BasePresenter<FeedbackView> {
    void loadFeedback(String recordId, String parkCode, boolean registered);

    class FeedbackPresenterImpl extends BasePresenter.Impl<FeedbackView> implements FeedbackPresenter {
        /**
         * Each presenter instance holds its own BillService.
         */
        private BillService billApi = ServiceFactory.create(BillService.class);
        public FeedbackPresenterImpl(FeedbackView view) {
            super(view);
        }
        @Override
        public void loadFeedback(final String recordId, final String park, final boolean registered) {
            getView().showLoading();
            GetBillFeedbackParams params = new GetBillFeedbackParams().recordId(recordId).park(park);
            billApi.getFeedbackRecords(params)
                .subscribeOn(Schedulers.io())
                .map(new Func1<DataResponse<BillFeedbackRecord>, DataResponse<BillFeedbackRecord>>() {
                        @Override
                        public DataResponse<BillFeedbackRecord> call(DataResponse<BillFeedbackRecord> response) {
                            // 移除内容为空的热点问题。
                            if (response.data != null && response.data.issues != null) {
                                Iterator<HotIssue> it = response.data.issues.iterator();
                                while (it.hasNext()) {
                                    HotIssue e = it.next();
                                    if (TextUtils.isEmpty(e.content)) {
                                        it.remove();
                                    }
                                }
                            }
                            return response;
                        }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe(new CompleteResultSubscriber<DataResponse<BillFeedbackRecord>>(getView()) {
                    @Override
                    protected void onSuccess(DataResponse<BillFeedbackRecord> response) {
                        // A null record sends the user to the submit form with the same ids. Any
                        // record goes to the result screen, even one with no issues left.
                        if (response.data == null) {
                            FeedbackPresenterImpl.this.getView().openFeedbackSubmit(recordId, park, registered);
                        } else {
                            FeedbackPresenterImpl.this.getView().showFeedbackResult(response.data);
                        }
                    }
                }));
        }
    }
}
