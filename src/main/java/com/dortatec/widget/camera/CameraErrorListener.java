/*
 * Receives camera failures together with a flag saying whether the camera could not be opened.
 * ActivityErrorListener turns them into user feedback: an open failure shows the permission dialog
 * and leaves the Activity open. Any other error shows a message and finishes the Activity, and
 * errors it does not recognize are also reported to ErrorLogger.
 */
package com.dortatec.widget.camera;

import android.app.Activity;

import com.dortatec.app.R;
import com.dortatec.app.support.ErrorLogger;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.permission.PermissionDialogs;

public interface CameraErrorListener {

    void onError(Exception ex, boolean isOpenFailed);

    class ActivityErrorListener implements CameraErrorListener {

        private final Activity activity;

        public ActivityErrorListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(Exception ex, boolean isOpenFailed) {
            if (isOpenFailed) {
                PermissionDialogs.showDialog(activity, R.string.msg_camera_open_failed);
            } else {
                // Matched by exact message text; a null message falls through to the unknown-error
                // branch.
                if ("Camera initialization failed".equals(ex.getMessage())) {
                    MessageProxy.showMessage(activity, R.string.msg_camera_invalid_initial_failed);
                } else {
                    MessageProxy.showMessage(activity, R.string.msg_camera_invalid_unknown_error);
                    ErrorLogger.report(ex);
                }
                activity.finish();
            }
        }
    }
}
