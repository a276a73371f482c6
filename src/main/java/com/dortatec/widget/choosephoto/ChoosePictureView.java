/*
 * Declares what the picture-choosing presenter calls on its view, plus a Context-based base class
 * that turns error strings into user messages.
 */
package com.dortatec.widget.choosephoto;

import android.content.Context;

import com.dortatec.app.R;
import com.dortatec.app.support.ErrorLogger;
import com.dortatec.app.support.LifecycleCallback;
import com.dortatec.app.support.MessageProxy;

public interface ChoosePictureView extends LifecycleCallback {

    void showPicture(String imagePath);

    void showError(String message);

    abstract class ChoosePictureViewBase extends ContextLifecycleCallback implements ChoosePictureView {

        protected ChoosePictureViewBase(Context context) {
            super(context);
        }

        @Override
        public void showError(String message) {
            // Text starting with the FileNotFoundException class name gets a not-found notice and
            // is not logged; any other text gets the generic failure notice and is logged after a
            // fixed prefix.
            if (message.startsWith("java.io.FileNotFoundException")) {
                MessageProxy.showMessage(getContext(), R.string.msg_choose_picture_not_found);
            } else {
                MessageProxy.showMessage(getContext(), R.string.msg_choose_picture_failed);
                ErrorLogger.log(new Exception("选择照片失败：" + message));
            }
        }
    }
}
