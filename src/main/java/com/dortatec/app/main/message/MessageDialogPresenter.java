/*
 * Receives a loaded list of system messages and shows MessageDialogFragment for the first one, but
 * only after its popup image has finished loading. The activity is held through a WeakReference
 * and checked for liveness inside the image callback, because that callback arrives later and the
 * activity may be gone by then. The load-finished, load-failed and complete callbacks do nothing.
 */
package com.dortatec.app.main.message;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.dortatec.api.service.message.objects.SystemMessage;
import com.dortatec.app.support.ListCallback;
import com.dortatec.imageloader.ImageLoadListener;
import com.dortatec.imageloader.ImageLoaderHelper;
import com.dortatec.widget.LoadingFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class MessageDialogPresenter implements ListCallback<SystemMessage> {

    private final WeakReference<FragmentActivity> activityRef;

    public MessageDialogPresenter(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onDataLoaded(List<SystemMessage> systemMessages) {
        // A null or empty list does nothing, and any message after the first is ignored.
        if (systemMessages != null && !systemMessages.isEmpty()) {
            SystemMessage message = systemMessages.get(0);
            showDialog(message);
        }
    }

    private void showDialog(final SystemMessage message) {
        // A dialog appears only for a message that is not hidden and has both a link and a popup
        // image URL; otherwise nothing at all is loaded.
        if (!message.hidden && !TextUtils.isEmpty(message.link) && !TextUtils.isEmpty(message.popupImageUrl)) {
            ImageLoaderHelper.load(message.popupImageUrl, new ImageLoadListener() {
                @Override
                public void onLoadingComplete(String url, View view, Bitmap loadedImage) {
                    FragmentActivity fragmentActivity = activityRef.get();
                    if (LoadingFragment.isActivityAlive(fragmentActivity)) {
                        // commitAllowingStateLoss lets the dialog be added even after the activity
                        // has saved its state, where commit would throw; a dialog added that late
                        // may then be missing after a restore.
                        MessageDialogFragment messageDialog = MessageDialogFragment.newInstance(message);
                        fragmentActivity.getSupportFragmentManager()
                                .beginTransaction()
                                .add(messageDialog, "ActivityMessageDialog")
                                .commitAllowingStateLoss();
                    }
                }
            });
            // The message's other image is requested with no listener, so nothing in this class
            // waits on its result.
            ImageLoaderHelper.load(message.imageUrl, null);
        }
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onComplete() {

    }
}
