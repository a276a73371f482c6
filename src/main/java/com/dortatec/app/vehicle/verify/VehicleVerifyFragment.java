/*
 * Lets the user supply a photo, uploads it and submits a verification request. A camera picture,
 * taken after a permission request, is shown as it is. An album pick is first cropped to 3:2. The
 * shown file's path is kept in mediaPath. Tapping next uploads that file, and the upload callback
 * passes its message as the image URL to the verify presenter. On success the fragment opens a
 * success page, sets RESULT_OK and finishes. mediaPath is kept across recreation through saved
 * state, and its file is deleted on final destroy.
 */
package com.dortatec.app.vehicle.verify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kbeanie.imagechooser.a.f;
import com.kbeanie.imagechooser.a.g;
import com.kbeanie.imagechooser.exceptions.ChooserException;
import com.dortatec.permission.Permissions;
import com.dortatec.app.R;
import com.dortatec.app.upload.UploadPresenter;
import com.dortatec.app.upload.UploadView;
import com.dortatec.app.support.ErrorLogger;
import com.dortatec.app.support.FileUtils;
import com.dortatec.app.support.IdGenerator;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.ViewUtils;
import com.dortatec.app.account.vehicle.VehicleSuccessActivity;
import com.dortatec.imageloader.ImageLoaderHelper;
import com.dortatec.permission.annotation.PermissionGranted;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.LoadingFragment;
import com.dortatec.widget.clipimage.ClipImageActivity;
import com.dortatec.widget.takephoto.TakePhotoBuilder;
import com.dortatec.widget.takephoto.TakePhotoMenuPopup;

import java.io.File;

/**
 * 添加车辆验证信息Fragment
 *
 */
public class VehicleVerifyFragment extends LoadingFragment
        implements f, VerifyView, TakePhotoMenuPopup.OnMenuItemClickListener {

    /**
     * The upload result arrives through showMessage. Here that message is treated as the uploaded
     * image's URL and starts the verification submit right away.
     */
    private final UploadView uploadCallback = new VerifyUploadCallback(this) {
        @Override
        public void showMessage(String message) {
            // 图片上传成功后提交信息验证申请
            submitVerification(message);
        }
    };
    private final UploadPresenter uploadPresenter = new UploadPresenter.UploadPresenterImpl(uploadCallback);

    private View imageBox;
    private ImageView imageView;
    private View uploadTip;
    private View verifyTip;
    private View nextButton;

    /**
     * Created at the end of onViewCreated. The image box click uses it, so it is set before any
     * tap can reach it.
     */
    private TakePhotoMenuPopup takePhotoHelper;
    /**
     * Kept as a field so the album result in onActivityResult can reuse the instance from
     * onPickFromAlbum, or create one when the field is null, as after recreation.
     */
    private g imageChooser;

    /**
     * Holds the string under "extra-data", which RecordListFragment fills with the vehicle number.
     * It is sent as the vehicle id of the verify request.
     */
    private String vehicleId;
    /**
     * Path of the current picture: the camera or crop output once shown, or the chooser's value
     * while an album pick is in progress. It is saved across recreation and deleted in onDestroy.
     */
    private String mediaPath;

    private VerifyPresenter verifyPresenter = new VerifyPresenter.VerifyPresenterImpl(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vehicle_verify, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        imageBox = view.findViewById(R.id.image_box);
        imageView = (ImageView) view.findViewById(R.id.image);

        uploadTip = view.findViewById(R.id.upload_image_tip);
        verifyTip = view.findViewById(R.id.use_for_verify_tip);
        nextButton = view.findViewById(R.id.next);

        vehicleId = getArguments().getString("extra-data");

        setImageBoxRatio();

        imageBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhotoHelper.show();
            }
        });

        // 点击下一步按钮进行图片上传
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mediaPath)) {
                    // 如果没有选择图片，提示选择行车证照片
                    MessageProxy.showMessage(getActivity(), R.string.msg_please_choose_picture);
                } else {
                    // 上传行车证照片
                    uploadImage();
                }
            }
        });

        takePhotoHelper = new TakePhotoMenuPopup(getActivity());
        takePhotoHelper.setListener(this);
        takePhotoHelper.setParent((ViewGroup) view.getRootView());
    }

    private void showVerifyTip() {
        verifyTip.setVisibility(View.VISIBLE);
        uploadTip.setVisibility(View.GONE);
    }

    /**
     * 图片显示的范围
     */
    private void setImageBoxRatio() {
        // Uses the same 3 and 2 as the crop aspect in startCrop.
        ViewUtils.setRatio(imageBox, 3, 2);
    }

    private void uploadImage() {
        uploadPresenter.upload(new File(mediaPath));
    }

    // 提交验证申请
    private void submitVerification(String imageUrl) {
        ((BaseActivity) getActivity()).showLoading(R.string.msg_commit_verify);
        // The host activity must be a BaseActivity for this cast. onComplete hides loading when
        // the verify request finishes.
        verifyPresenter.submitVerify(vehicleId, imageUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 5181 is the camera request, whose path comes through TakePhotoBuilder, and 5182 is the
        // crop request, whose path comes through ClipImageActivity.Result.
        if (requestCode == 5181 || requestCode == 5182) {
            // 裁剪照片返回或拍照返回
            if (resultCode == Activity.RESULT_OK) {
                showPickedImage(requestCode == 5181 ? TakePhotoBuilder.getOutput(data)
                        : ClipImageActivity.Result.fromIntent(data).getPath());
            }
        } else if (requestCode == 291) {
            // 选择相册照片返回
            if (resultCode == Activity.RESULT_OK) {
                // After recreation the chooser field is null, so a new one is built with the same
                // request code and given the saved mediaPath before it handles the result.
                if (null == imageChooser) {
                    imageChooser = new g(this, requestCode, true);
                    imageChooser.a(this);
                    imageChooser.a(mediaPath);
                }
                imageChooser.a(requestCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showPickedImage(String imagePath) {
        // A null path leaves the current image and mediaPath unchanged, but the tips still switch
        // to the verify tip.
        if (imagePath != null) {
            // Any pending load on this view is cancelled first, so it cannot replace the picked
            // file.
            ImageLoaderHelper.cancelDisplay(imageView);
            imageView.setImageURI(Uri.fromFile(new File(imagePath)));
            mediaPath = imagePath;
        }
        // 隐藏上传提示，显示验证用途提示
        showVerifyTip();
    }

    @Override
    public void onTakeFromCamera() {
        // 3000 must match the requestCode on onScanPermissionGranted, which launches the camera
        // once permission is granted.
        requestPermission(3000, new String[][]{Permissions.CAMERA});
    }

    @PermissionGranted(requestCode = 3000)
    public void onScanPermissionGranted() {
        // The camera writes to a new file in the photo directory with a width limit of 1200, and
        // its result comes back as 5181.
        TakePhotoBuilder.from(getActivity())
                .withOutput(newImagePath())
                .withOutputMaxWidth(1200)
                .withRequestCode(5181)
                .start(this);
    }

    /**
     * 选择相册照片
     */
    @Override
    public void onPickFromAlbum() {
        imageChooser = new g(this, 291, true);
        imageChooser.a(this);
        try {
            // The returned value becomes mediaPath until the chooser result arrives. On a
            // ChooserException, mediaPath keeps its old value.
            mediaPath = imageChooser.c();
        } catch (ChooserException e) {
            MessageProxy.showMessage(getActivity(), R.string.msg_choose_picture_failed);
            ErrorLogger.log(e);
        }
    }

    private String newImagePath() {
        // Each call asks IdGenerator for a new name, so camera and crop outputs get their own .jpg
        // files.
        return new File(FileUtils.getPhotoDir(getActivity()), IdGenerator.next() + ".jpg").getPath();
    }

    private void startCrop(String imagePath) {
        // Output is 3:2 with a width limit of 1200, written to a new path rather than the source
        // file. The result returns as 5182.
        ClipImageActivity.prepare()
                .setAspectX(3).setAspectY(2)
                .setSourcePath(imagePath)
                .setOutputPath(newImagePath())
                .setTip(getString(R.string.tip_when_crop_picture))
                .setMaxWidth(1200)
                .start(this, 5182);
    }

    @Override
    public void a(final com.kbeanie.imagechooser.a.c chosenImage) {
        // Posting through imageView queues the crop launch on the UI thread.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                String imagePath = chosenImage.a();
                startCrop(imagePath);
            }
        });
    }

    @Override
    public void a(String error) {
        // Errors whose text starts with the FileNotFoundException class name get their own message
        // and are not logged. Any other text gets the generic failure message and is logged.
        if (error.startsWith("java.io.FileNotFoundException")) {
            MessageProxy.showMessage(getActivity(), R.string.msg_choose_picture_not_found);
        } else {
            MessageProxy.showMessage(getActivity(), R.string.msg_choose_picture_failed);
            ErrorLogger.log(new Exception("选择照片失败：" + error));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null path is saved, so onActivityCreated restores mediaPath only when the key
        // is present.
        if (mediaPath != null) {
            outState.putString("media_path", mediaPath);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("media_path")) {
                mediaPath = savedInstanceState.getString("media_path");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 删除选择图片时产生的文件
        if (mediaPath != null && !getActivity().isChangingConfigurations()) {
            // Whatever file mediaPath names is deleted, including the final cropped image, unless
            // the activity is being recreated and the saved path will be restored.
            FileUtils.deleteFile(mediaPath);
            mediaPath = null;
        }
    }

    @Override
    public void onVerifySuccess() {
        // 提示提交成功，并返回上一个页面
        final Intent intent = new Intent(getContext(), VehicleSuccessActivity.class);
        intent.putExtra("extra-data", R.string.title_submit_success);
        startActivity(intent);
        // RESULT_OK is what RecordListFragment checks for request 5194 before forwarding it and
        // refreshing.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onComplete() {
        // Ends the loading state when the presenter's subscriber signals completion.
        hideLoading();
    }
}
