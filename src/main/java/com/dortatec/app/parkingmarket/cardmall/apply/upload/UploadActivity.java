/*
 * Builds one UploadImageView per CertificateImage in the "extra-data" list and drives picking,
 * confirming, uploading and deleting for each one. A pick goes from the menu to
 * ChoosePicturePresenter, then to a confirm activity, and finally to applyPickedImage. There the
 * file is shown and an UploadRequestEvent is posted on UploadBus. currentImageView is the shared
 * state that ties a view's request to the later activity result, and its index survives activity
 * recreation. Every finish returns RESULT_OK with the current type and URL of each view.
 */
package com.dortatec.app.parkingmarket.cardmall.apply.upload;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.dortatec.api.service.parkingmarket.objects.CertificateImage;
import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.cardmall.apply.event.UploadBus;
import com.dortatec.app.parkingmarket.cardmall.apply.photo.ChoosePhotoConfirmActivity;
import com.dortatec.app.parkingmarket.cardmall.apply.photo.DeletePhotoConfirmActivity;
import com.dortatec.app.parkingmarket.cardmall.apply.photo.TakePhotoConfirmActivity;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.choosephoto.ChoosePictureMenu;
import com.dortatec.widget.choosephoto.ChoosePicturePresenter;
import com.dortatec.widget.choosephoto.ChoosePictureView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadActivity extends BaseActivity {

    /**
     * pickMode records which source started the pick. showPicture uses it to choose the confirm
     * screen.
     */
    private static final int PICK_MODE_TAKE_PHOTO = 0;
    private static final int PICK_MODE_ALBUM = 1;

    private int pickMode;

    private List<UploadImageView> imageViews = new ArrayList<UploadImageView>();
    /**
     * The view whose pick or delete is pending. It is set by the listener before a screen opens
     * and read when the result arrives.
     */
    private UploadImageView currentImageView;
    private ChoosePictureMenu pictureMenu;

    /**
     * Each callback stores the chosen source first, so the later showPicture call routes to the
     * matching confirm screen.
     */
    private final ChoosePictureMenu.Callback menuListener = new ChoosePictureMenu.Callback() {
        @Override
        public void onTakePhoto() {
            pickMode = PICK_MODE_TAKE_PHOTO;
            photoHelper.takePhoto(UploadActivity.this);
        }

        @Override
        public void onChooseFromAlbum() {
            pickMode = PICK_MODE_ALBUM;
            photoHelper.chooseFromAlbum(UploadActivity.this);
        }
    };

    /**
     * Sends the picked path as "extra-data" to the confirm screen. On OK, that screen returns the
     * same intent, and onActivityResult reads the path back from it.
     */
    private final ChoosePictureView photoCallback = new ChoosePictureView.ChoosePictureViewBase(this) {
        @Override
        public void showPicture(String path) {
            if (pickMode == PICK_MODE_TAKE_PHOTO) {
                Intent intent = new Intent(UploadActivity.this, TakePhotoConfirmActivity.class);
                intent.putExtra("extra-data", path);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO_CONFIRM);
            } else {
                Intent intent = new Intent(UploadActivity.this, ChoosePhotoConfirmActivity.class);
                intent.putExtra("extra-data", path);
                startActivityForResult(intent, REQUEST_CHOOSE_PHOTO_CONFIRM);
            }
        }
    };
    /**
     * Declared after photoCallback because field initializers run in textual order. Declared
     * earlier, it would receive null for photoCallback.
     */
    private final ChoosePicturePresenter photoHelper = new ChoosePicturePresenter.ChoosePicturePresenterImpl(photoCallback);
    /**
     * These request codes tell apart the three confirm screens in onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO_CONFIRM = 5200;
    private static final int REQUEST_CHOOSE_PHOTO_CONFIRM = 5201;
    private static final int REQUEST_DELETE_PHOTO_CONFIRM = 5202;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_upload_certificate_photo);
        setContentView(R.layout.activity_upload);

        pictureMenu = new ChoosePictureMenu();
        pictureMenu.setCallback(menuListener);

        // Receives null on a fresh start. On recreation it gets back what onSaveInstanceState
        // saved through saveState.
        photoHelper.restoreState(savedInstanceState);

        Intent intent = getIntent();
        ArrayList<CertificateImage> imageList = intent.getParcelableArrayListExtra("extra-data");

        // One listener serves every view, and the view passed in identifies which certificate slot
        // asked.
        UploadImageView.UploadListener listener = new UploadImageView.UploadListener() {
            @Override
            public void onPickRequested(UploadImageView view) {
                // Remembered before the menu opens, because the picked file only comes back later
                // through onActivityResult.
                currentImageView = view;
                pictureMenu.show(getSupportFragmentManager(), pictureMenu.getTag());
            }

            @Override
            public void onDeleteRequested(UploadImageView view) {
                currentImageView = view;
                startDeleteConfirm(view);
            }

            @Override
            public void onRetryRequested(UploadImageView view) {
                // Retry re-posts the view's existing file directly, without going through the
                // confirm screens.
                UploadBus.requestUpload(view.getType(), view.getFile());
            }
        };

        LinearLayout layout = (LinearLayout) findViewById(R.id.certificate_image_layout);
        // Views are added in list order, so imageViews, the layout and the list built in finish
        // share the same indices. The saved "current-image-index" relies on this order.
        for (CertificateImage item : imageList) {
            UploadImageView imageView = new UploadImageView(this);
            imageView.setUploadListener(listener);
            imageView.setCertificateImage(item);

            layout.addView(imageView);
            imageViews.add(imageView);
        }

        if (null != savedInstanceState) {
            // A stored -1 means no view was pending when the state was saved.
            int currentIndex = savedInstanceState.getInt("current-image-index", -1);
            if (currentIndex >= 0) {
                currentImageView = imageViews.get(currentIndex);
            }
        }
    }

    /**
     * Prefer the server URL; before any upload has succeeded, fall back to the local file path,
     * which the confirm screen reads as a file.
     */
    private void startDeleteConfirm(UploadImageView view) {
        String url = view.getUrl();
        if (TextUtils.isEmpty(url)) {
            url = view.getFile().getAbsolutePath();
        }

        Intent intent = new Intent(this, DeletePhotoConfirmActivity.class);
        intent.putExtra("extra-data", url);
        startActivityForResult(intent, REQUEST_DELETE_PHOTO_CONFIRM);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        photoHelper.saveState(outState);
        // indexOf returns -1 when currentImageView is null, so the "no pending view" case restores
        // as null.
        outState.putInt("current-image-index", imageViews.indexOf(currentImageView));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true result means the presenter treated this result as its own, so no further handling
        // is done here.
        if (photoHelper.handleResult(this, requestCode, resultCode, data)) {
            return;
        }
        if (REQUEST_TAKE_PHOTO_CONFIRM == requestCode || REQUEST_CHOOSE_PHOTO_CONFIRM == requestCode) {
            // OK with data accepts the path. Any other outcome rescans media and reopens the same
            // source, so a rejected photo leads straight to a new pick. For example, pressing
            // name_retake on TakePhotoConfirmActivity opens the camera again.
            if (RESULT_OK == resultCode && null != data) {
                applyPickedImage(data.getStringExtra("extra-data"));
            } else {
                photoHelper.scanMedia();
                if (REQUEST_TAKE_PHOTO_CONFIRM == requestCode) {
                    photoHelper.takePhoto(this);
                } else {
                    photoHelper.chooseFromAlbum(this);
                }
            }
        } else if (REQUEST_DELETE_PHOTO_CONFIRM == requestCode) {
            // Only a confirmed delete clears the view. This sets its url to null and returns it to
            // the not-picked state.
            if (RESULT_OK == resultCode) {
                currentImageView.clearImage();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        // Runs on every exit, including Back, because Back ends in finish. It always reports
        // RESULT_OK with one entry per view, in order. For example, two slots where the second was
        // cleared give [(typeA, urlA), (typeB, null)].
        ArrayList<CertificateImage> list = new ArrayList<>(imageViews.size());
        for (UploadImageView imageView : imageViews) {
            list.add(new CertificateImage(imageView.getType(), imageView.getUrl()));
        }
        Intent intent = new Intent();
        intent.putExtra("extra-data", list);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    // 获取到本地图片后，显示到相应View并请求上传。
    private void applyPickedImage(String path) {
        // Without a pending view the picked path is ignored.
        if (null != currentImageView) {
            final File file = new File(path);
            // setChooseImageFile switches the view to uploading before the request is posted, so
            // the local image appears at once. Later bus events for the same type then update its
            // progress.
            currentImageView.setChooseImageFile(file);
            UploadBus.requestUpload(currentImageView.getType(), file);
        }
    }
}
