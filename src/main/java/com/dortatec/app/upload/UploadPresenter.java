/*
 * Uploads a file through UploadApi, with the request run on an IO thread and its result delivered
 * on the main thread. The view's showLoading is called first. A successful result passes its data
 * text to showMessage, and any other result goes to onFailure with its status and message. Both
 * onFailure and onError run the base handling and then call hideProgress on the view.
 */
package com.dortatec.app.upload;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.BaseResult;
import com.dortatec.api.upload.UploadApi;
import com.dortatec.api.upload.UploadParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.NextSubscriber;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public interface UploadPresenter extends BasePresenter<UploadView> {

    void upload(File file);

    class UploadPresenterImpl extends BasePresenter.Impl<UploadView> implements UploadPresenter {

        /**
         * A single static UploadApi is created when the class is initialised and shared by every
         * presenter instance.
         */
        private static final UploadApi uploadApi = ServiceFactory.create(UploadApi.class);

        public UploadPresenterImpl(UploadView view) {
            super(view);
        }

        @Override
        public void upload(File file) {
            getView().showLoading();
            uploadApi.uploadParams(new UploadParams(file))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscribe(new NextSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // Each emitted item is cast to BaseResult, so an item of any other
                            // type would throw here.
                            handleResult((BaseResult) o);
                        }

                        public void handleResult(BaseResult result) {
                            if (result.isSuccess()) {
                                // An exception thrown by the view while it shows the message is
                                // sent to onError, which calls hideProgress.
                                try {
                                    getView().showMessage(result.data);
                                } catch (Exception e) {
                                    onError(e);
                                }
                            } else {
                                // The numeric status is turned into a string to match the failure
                                // callback's code parameter.
                                onFailure(String.valueOf(result.status), result.message);
                            }
                        }

                        @Override
                        protected void onFailure(String code, String message) {
                            super.onFailure(code, message);
                            getView().hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getView().hideProgress();
                        }
                    }));
        }
    }
}
