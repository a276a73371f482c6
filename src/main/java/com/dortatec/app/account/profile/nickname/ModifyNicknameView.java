/*
 * Declares the callback the nickname presenter calls on success, on top of the shared progress
 * callbacks. The implementation reuses the activity-based progress handling and, once saved, shows
 * a success message, sets RESULT_OK and finishes, so the caller can tell the nickname changed.
 */
package com.dortatec.app.account.profile.nickname;

import android.app.Activity;

import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.BaseActivity;

interface ModifyNicknameView extends ProgressCallback {

    void onNicknameSaved();

    class ModifyNicknameViewImpl extends ActivityProgressCallback implements ModifyNicknameView {

        protected ModifyNicknameViewImpl(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onNicknameSaved() {
            final Activity activity = getActivity();
            MessageProxy.showSuccess(activity, activity.getString(R.string.msg_modify_success));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
