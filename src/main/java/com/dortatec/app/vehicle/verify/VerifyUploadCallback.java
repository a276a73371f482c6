/*
 * Adapts upload progress to a loading fragment. showLoading shows the uploading-picture message on
 * the target, while subclasses supply the rest of UploadView, such as showMessage.
 */
package com.dortatec.app.vehicle.verify;

import com.dortatec.app.R;
import com.dortatec.app.upload.UploadView;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.LoadingFragment;

abstract class VerifyUploadCallback extends ProgressCallback.TargetProgressCallback implements UploadView {

    VerifyUploadCallback(LoadingFragment view) {
        super(view);
    }

    @Override
    public void showLoading() {
        getTarget().showLoading(R.string.msg_uploading_picture);
    }
}
