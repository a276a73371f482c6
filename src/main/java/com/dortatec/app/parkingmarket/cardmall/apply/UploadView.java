/*
 * Turns upload results into UploadBus posts, so subscribers such as ApplyParkingSpaceActivity
 * receive them. onImageCancelled posts an upload-start event, onUploadStarted posts a failure
 * event with the file, and onImageUploaded posts success.
 */
package com.dortatec.app.parkingmarket.cardmall.apply;

import com.dortatec.api.service.parkingmarket.objects.CertificateType;
import com.dortatec.app.parkingmarket.cardmall.apply.event.UploadBus;
import com.dortatec.app.support.LifecycleCallback;
import com.dortatec.imageloader.ImageLoadListener;
import com.dortatec.imageloader.ImageLoaderHelper;

import java.io.File;

interface UploadView extends LifecycleCallback {

    /**
     * 图片被取消上传。
     */
    void onImageCancelled(CertificateType type);

    /**
     * 图片上传失败。
     */
    void onUploadStarted(CertificateType type, File file);

    /**
     * 图片上传成功
     */
    void onImageUploaded(CertificateType type, String url);

    void onUploadProgress(UploadProgress progress);

    class UploadViewImpl implements UploadView {

        @Override
        public void onImageCancelled(CertificateType type) {
            UploadBus.postUploadStart(type);
        }

        @Override
        public void onUploadStarted(CertificateType type, File file) {
            UploadBus.postUploadFailure(type, file);
        }

        @Override
        public void onImageUploaded(CertificateType type, String url) {
            UploadBus.postUploadSuccess(type, url);
            // After success is posted, the uploaded URL is loaded through ImageLoaderHelper with
            // no listener attached.
            ImageLoaderHelper.load(url, (ImageLoadListener) null);
        }

        @Override
        public void onUploadProgress(UploadProgress progress) {
            UploadBus.postProgress(progress);
        }
    }


}
