/*
 * Lets the view get an image either from the camera or from the album, using imagechooser library
 * classes. takePhoto and chooseFromAlbum each create a g with their own request code, give it the
 * shared f listener, and store the string returned by c() in mediaPath. The host activity must
 * pass its activity results to handleResult, which forwards OK results for those codes to a g.
 * saveState and restoreState carry mediaPath across recreation, and scanMedia hands that same path
 * to the media scanner.
 */
package com.dortatec.widget.choosephoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kbeanie.imagechooser.a.c;
import com.kbeanie.imagechooser.a.f;
import com.kbeanie.imagechooser.a.g;
import com.kbeanie.imagechooser.exceptions.ChooserException;
import com.dortatec.app.R;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ErrorLogger;
import com.dortatec.app.support.MediaScanner;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.NextSubscriber;

import rx.android.schedulers.AndroidSchedulers;

public interface ChoosePicturePresenter extends BasePresenter<ChoosePictureView> {

    void takePhoto(Activity activity);

    void chooseFromAlbum(Activity activity);

    boolean handleResult(Activity activity, int requestCode, int resultCode, Intent data);

    void restoreState(Bundle savedInstanceState);

    void saveState(Bundle outState);

    void scanMedia();

    class ChoosePicturePresenterImpl extends BasePresenter.Impl<ChoosePictureView> implements ChoosePicturePresenter {

        private g chooser;
        private String mediaPath;
        /**
         * Every g the presenter creates receives this one listener, so results reach the same view
         * whichever method created it.
         */
        private f chooserListener = new f() {
            @Override
            public void a(c chosenImage) {
                final String path = chosenImage.a();
                // A null path is dropped with no message; otherwise the path goes through Rx on
                // the main-thread scheduler before it reaches showPicture.
                if (path != null) {
                    rx.Observable.just(path)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NextSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    getView().showPicture(s);
                                }
                            });
                }
            }

            @Override
            public void a(String s) {
                getView().showError(s);
            }
        };

        public ChoosePicturePresenterImpl(ChoosePictureView view) {
            super(view);
        }

        @Override
        public void restoreState(Bundle savedInstanceState) {
            // A null Bundle means a fresh start, and a missing key leaves mediaPath unchanged
            // rather than clearing it.
            if (savedInstanceState != null
                    && savedInstanceState.containsKey("media_path")) {
                mediaPath = savedInstanceState.getString("media_path");
            }
        }

        @Override
        public void saveState(Bundle outState) {
            // Nothing is written when no path has been stored yet, and restoreState treats a
            // missing key the same way.
            if (mediaPath != null) {
                outState.putString("media_path", mediaPath);
            }
        }

        @Override
        public void takePhoto(Activity activity) {
            // 294: capture a picture with the camera
            chooser = new g(activity, 294, true);
            chooser.a(chooserListener);
            try {
                // If c() throws, the user sees a message and the error is logged, but chooser
                // stays replaced and mediaPath keeps its previous value.
                mediaPath = chooser.c();
            } catch (Exception e) {
                MessageProxy.showMessage(activity, R.string.msg_take_photo_failed);
                ErrorLogger.log(e);
            }
        }

        @Override
        public void chooseFromAlbum(Activity activity) {
            // 291: pick a picture from the album
            chooser = new g(activity, 291, true);
            chooser.a(chooserListener);
            try {
                mediaPath = chooser.c();
            } catch (ChooserException e) {
                MessageProxy.showMessage(activity, R.string.msg_choose_picture_failed);
                ErrorLogger.log(e);
            }
        }

        @Override
        public boolean handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
            boolean processed;
            // Only the codes used by takePhoto and chooseFromAlbum are claimed; the return value
            // tells the caller the result was handled here even when it was cancelled.
            if (requestCode == 291 ||
                    requestCode == 294) {
                processed = true;
            } else {
                processed = false;
            }

            if (processed && resultCode == Activity.RESULT_OK) {
                // chooser is null when this presenter instance did not start the request itself,
                // for example after recreation, where only mediaPath came back through
                // restoreState. A g is then rebuilt from the incoming request code and that saved
                // path.
                if (chooser == null) {
                    chooser = new g(activity, requestCode, true);
                    chooser.a(chooserListener);
                    chooser.a(mediaPath);
                }
                chooser.a(requestCode, data);
            }
            return processed;
        }

        @Override
        public void scanMedia() {
            // Uses the path stored by the last successful capture or pick, which is null if none
            // has happened.
            scanFile(mediaPath);
        }

        private void scanFile(String filePath) {
            MediaScanner.scan(filePath);
        }
    }
}
