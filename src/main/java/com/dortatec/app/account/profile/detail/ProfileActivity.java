/*
 * Shows the user's profile and routes each edit. Cached profile data from AppSession appears at
 * once and is then refreshed from the server. Avatar changes run as a chain: the picture menu
 * starts a photo or album pick, the avatar presenter crops the result, and the crop is shown and
 * uploaded. The uploaded path then goes to uploadAvatar, whose success reloads the profile.
 * Nickname and mobile edits are started for a result and reload the profile when they return OK.
 */
package com.dortatec.app.account.profile.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortatec.api.service.account.info.Profile;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.WangApplication;
import com.dortatec.app.account.profile.associated.AssociatedAccountActivity;
import com.dortatec.app.account.profile.member.MyMemberActivity;
import com.dortatec.app.account.profile.mobile.ChangeMobileActivity;
import com.dortatec.app.account.profile.nickname.ModifyNicknameActivity;
import com.dortatec.app.account.profile.password.ChangePasswordActivity;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.upload.UploadPresenter;
import com.dortatec.app.upload.UploadView;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.choosephoto.ChoosePictureMenu;
import com.dortatec.widget.choosephoto.ChoosePicturePresenter;
import com.dortatec.widget.choosephoto.ChoosePictureView;

import java.io.File;

/**
 * 个人资料
 *
 */
public class ProfileActivity extends BaseActivity {

    /**
     * Created in onCreate; its callback hands the menu choice to the picture presenter.
     */
    private ChoosePictureMenu pictureMenu;

    /**
     * Field initializers run top to bottom, so each presenter is built after the view it wraps.
     * The anonymous views reach presenters declared later only inside callbacks, which run after
     * construction.
     */
    private final ProfileDetailView detailView = new ProfileDetailView.ProfileDetailViewImpl(this) {
        @Override
        public void onUpdateSuccess() {
            MessageProxy.showSuccess(getActivity(), R.string.msg_modify_success);
            detailPresenter.loadProfile();
        }
    };
    private final ProfileDetailPresenter detailPresenter = new ProfileDetailPresenter.ProfileDetailPresenterImpl(detailView);

    /**
     * In this chain showMessage is the upload completion hook: after a media scan, its string goes
     * to uploadAvatar as the file path.
     */
    private final UploadView uploadView = new ProfileDetailViewBase(this) {
        @Override
        public void showMessage(String filePath) {
            picturePresenter.scanMedia();
            detailPresenter.uploadAvatar(filePath);
        }
    };
    private final UploadPresenter uploadPresenter = new UploadPresenter.UploadPresenterImpl(uploadView);

    private final ProfileAvatarView avatarView = new ProfileAvatarView() {
        @Override
        public void onAvatarChosen(String path) {
            picturePresenter.scanMedia();
            // The cropped file is shown locally right away, before the upload and the profile
            // reload finish.
            detailView.showAvatar(new File(path));
            uploadPresenter.upload(new File(path));
        }
    };
    private final ProfileAvatarPresenter avatarPresenter = new ProfileAvatarPresenter.ProfileAvatarPresenterImpl(avatarView);

    // 选择相册图片回调
    private final ChoosePictureView pictureView = new ChoosePictureView.ChoosePictureViewBase(this) {
        @Override
        public void showPicture(final String filePath) {
            // Every taken or picked picture is cropped first; only the cropped output reaches
            // avatarView.
            avatarPresenter.pickAvatar(ProfileActivity.this, filePath);
        }
    };

    private final ChoosePicturePresenter picturePresenter = new ChoosePicturePresenter.ChoosePicturePresenterImpl(pictureView);

    private final ChoosePictureMenu.Callback menuCallback = new ChoosePictureMenu.Callback() {
        @Override
        public void onTakePhoto() {
            picturePresenter.takePhoto(ProfileActivity.this);
        }

        @Override
        public void onChooseFromAlbum() {
            picturePresenter.chooseFromAlbum(ProfileActivity.this);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setTitle(R.string.label_my_profile);

        detailView.bindViews(this);
        // 显示缓存数据
        final Profile data = AppSession.getAccountInfo();
        if (null != data) {
            detailView.showProfile(data);
        }
        detailPresenter.loadProfile();

        // Paired with saveState in onSaveInstanceState, so the picture presenter's state survives
        // recreation of the activity.
        picturePresenter.restoreState(savedInstanceState);
        pictureMenu = new ChoosePictureMenu();
        pictureMenu.setCallback(menuCallback);
    }

    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.avatar_box:
                // 头像修改
                pictureMenu.show(getSupportFragmentManager(), pictureMenu.getTag());
                break;
            case R.id.nickname_box: {
                // 昵称修改
                final Intent intent = new Intent(ProfileActivity.this, ModifyNicknameActivity.class);
                intent.putExtra("extra-data", detailView.getNickname());
                // onActivityResult matches 5183 and reloads the profile when the result is OK.
                startActivityForResult(intent, 5183);
                break;
            }
            case R.id.level_box: {
                startActivity(MyMemberActivity.class);
                break;
            }
            case R.id.mobile_phone_box:
                // 手机更换
                startActivityForResult(ChangeMobileActivity.class, 5188);
                break;
            case R.id.associated_account:
                startActivity(AssociatedAccountActivity.class);
                break;
            case R.id.change_password:
                startActivity(ChangePasswordActivity.class);
                break;
            case R.id.safe_logout:
                WangApplication.notifyRestart();
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Order matters: the picture presenter and then the avatar presenter each get the first
        // claim on a result and return true to consume it, for example 5182 for the crop, which
        // stops further handling.
        if (picturePresenter.handleResult(this, requestCode, resultCode, data)) {
            return;
        }
        if (avatarPresenter.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (5183 == requestCode) { // 昵称修改
            if (resultCode == Activity.RESULT_OK) {
                detailPresenter.loadProfile();
            }
        } else if (5188 == requestCode) { // 手机号修改
            if (resultCode == Activity.RESULT_OK) {
                // The new mobile is shown from the session at once, before the profile reload
                // returns.
                detailView.showMobile(AppSession.getEncodedMobile());
                detailPresenter.loadProfile();
            }
        } else {
            // Request codes not handled above go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        picturePresenter.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        detailPresenter.destroy();
        uploadPresenter.destroy();
        super.onDestroy();
    }

}
