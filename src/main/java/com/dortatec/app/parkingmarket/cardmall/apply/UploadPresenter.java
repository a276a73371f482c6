/*
 * Uploads certificate images one type at a time and reports progress, success and failure through
 * UploadView, whose methods post to UploadBus. uploadImage builds an observable whose emitter
 * receives the shared UploadProgress each time ProgressRequestBody writes bytes. doUpload records
 * that progress in uploadStates, where it stays until the server reports success. While an entry
 * remains, cancelUpload can replay it as either a failure or the latest progress.
 */
package com.dortatec.app.parkingmarket.cardmall.apply;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.BaseResult;
import com.dortatec.api.service.parkingmarket.objects.CertificateType;
import com.dortatec.api.upload.UploadApi;
import com.dortatec.api.upload.UploadParams;
import com.dortatec.api.body.MultipartUtils;
import com.dortatec.app.parkingmarket.cardmall.apply.event.UploadBus;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.NextSubscriber;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

interface UploadPresenter extends BasePresenter<UploadView> {

    /**
     * 上传图片。
     */
    void uploadImage(CertificateType type, File file);

    /**
     * 重新发送该证件类型的上传状态：上传失败则发送失败事件，否则发送当前进度。
     */
    void cancelUpload(CertificateType type);

    class UploadPresenterImpl extends BasePresenter.Impl<UploadView> implements UploadPresenter {

        private static final UploadApi uploadApi = ServiceFactory.create(UploadApi.class);

        protected UploadPresenterImpl(UploadView view) {
            super(view);
        }

        /**
         * Holds one entry per type; a new upload of the same type replaces the old one. An entry
         * is removed only on success, and a failed entry stays with failed set.
         */
        private final HashMap<CertificateType, UploadProgress> uploadStates = new HashMap<>();

        @Override
        public void uploadImage(final CertificateType type, final File file) {
            // doUpload runs on subscription. The LATEST emitter mode followed by
            // onBackpressureDrop keeps only recent progress values when the subscriber falls
            // behind.
            Observable.create(new Action1<Emitter<UploadProgress>>() {
                @Override
                public void call(Emitter<UploadProgress> emitter) {
                    doUpload(type, file, emitter);
                }
            }, Emitter.BackpressureMode.LATEST)
                    .onBackpressureDrop()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscribe(new NextSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // Each emitted progress object goes to the view, which posts it to the
                            // bus.
                            postProgress((UploadProgress) o);
                        }

                        private void postProgress(UploadProgress progress) {
                            UploadPresenterImpl.this.getView().onUploadProgress(progress);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // An error on the progress stream reports the type and file through
                            // onUploadStarted, which posts the failure event.
                            UploadPresenterImpl.this.getView().onUploadStarted(type, file);
                        }
                    }));
        }

        @Override
        public void cancelUpload(final CertificateType type) {
            UploadProgress progress = uploadStates.get(type);
            // With no stored entry, either because the type was never uploaded or because it
            // already succeeded, nothing is posted.
            if (progress != null) {
                if (progress.failed) {
                    UploadBus.postUploadFailure(type, progress.file);
                } else {
                    UploadBus.postProgress(progress);
                }
            }
        }

        private void doUpload(final CertificateType type,
                              final File file,
                              final Emitter<UploadProgress> emitter) {
            // Each call starts a fresh progress with zeroed counters and replaces the earlier
            // entry for that type.
            final UploadProgress progress = new UploadProgress(type);
            progress.file = file;
            uploadStates.put(type, progress);

            UploadParams params = new UploadParams(file);
            MultipartBody req = MultipartUtils.toMultipartBody(params);

            // The multipart body is wrapped so that every write to the network sink updates the
            // progress and emits it.
            uploadApi.uploadBody(new ProgressRequestBody(req, emitter, progress))
                    .compose(getLifecycle())
                    .subscribe(subscribe(new NextSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResult) o);
                        }

                        @Override
                        public void onCancelled() {
                            UploadPresenterImpl.this.getView().onImageCancelled(type);
                        }

                        private void handleResponse(BaseResult response) {
                            // On success the stored state is removed, and response.data is passed
                            // on as the image URL.
                            if (response.isSuccess()) {
                                uploadStates.remove(type);
                                UploadPresenterImpl.this.getView().onImageUploaded(type, response.data);
                            } else {
                                // A response that is not successful takes the same failure path as
                                // a network failure, with the status converted to text.
                                onFailure(String.valueOf(response.status), response.message);
                            }
                        }

                        @Override
                        protected void onFailure(String code, String msg) {
                            super.onFailure(code, msg);
                            // Marking the entry failed makes cancelUpload replay a failure for
                            // this type.
                            progress.failed = true;
                            UploadPresenterImpl.this.getView().onUploadStarted(type, file);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            progress.failed = true;
                            UploadPresenterImpl.this.getView().onUploadStarted(type, file);
                        }
                    }));
        }

        /**
         * 进度监听requestBody
         */
        static class ProgressRequestBody extends RequestBody {

            private RequestBody delegate;
            private Emitter<UploadProgress> emitter;
            private UploadProgress progress;

            ProgressRequestBody(RequestBody delegate, Emitter<UploadProgress> emitter, UploadProgress progress) {
                this.delegate = delegate;
                this.emitter = emitter;
                this.progress = progress;
            }

            @Override
            public long contentLength() throws IOException {
                return delegate.contentLength();
            }

            @Override
            public MediaType contentType() {
                return delegate.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // A Buffer sink is written without counting, so only writes to other sinks advance
                // uploadedBytes.
                if (sink instanceof Buffer) {
                    // 不采用BufferedSink的情况
                    delegate.writeTo(sink);
                } else {
                    // Each write to a new sink, such as a retry, counts from zero again.
                    progress.uploadedBytes = 0;
                    final BufferedSink bufferedSink = Okio.buffer(wrapSink(sink));
                    delegate.writeTo(bufferedSink);
                    // Flushing pushes the last buffered bytes through the counting sink, so
                    // uploadedBytes reaches the full length.
                    bufferedSink.flush();
                }
            }

            private Sink wrapSink(Sink sink) {
                return new ForwardingSink(sink) {
                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        // The total is read on the first write and then kept. For a 2048-byte body
                        // written in two 1024-byte chunks, uploadedBytes goes 1024 and then 2048,
                        // with one emission after each chunk.
                        if (progress.totalBytes == 0) {
                            progress.totalBytes = contentLength();
                        }
                        progress.uploadedBytes += byteCount;
                        // The same progress object is emitted every time, so subscribers see one
                        // shared instance that keeps changing.
                        emitter.onNext(progress);
                    }
                };
            }
        }
    }
}
