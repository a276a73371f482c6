/*
 * Binds and fills the profile screen's avatar, nickname, mobile and level views. bindViews must
 * run before any show method, because all of them write to the views it finds. The class is
 * abstract, and ProfileActivity supplies onUpdateSuccess.
 */
package com.dortatec.app.account.profile.detail;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatec.api.service.account.info.Profile;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.imageloader.ImageDisplayOptions;
import com.dortatec.imageloader.ImageLoaderHelper;
import com.dortatec.widget.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/**
 * 个人资料 V
 *
 */
interface ProfileDetailView extends ProgressCallback {
	
	void bindViews(Activity activity);
	
	void showProfile(Profile data);
	
	void showAvatar(File file);
	
	void showMobile(String encodedMobile);
	
	void onUpdateSuccess();
	
	String getNickname();
	
	abstract class ProfileDetailViewImpl extends ProgressCallback.ActivityProgressCallback implements ProfileDetailView {
		
		private ImageView avatarView;
		private TextView nicknameText;
		private TextView mobileText;
		private TextView levelText;
		
		protected ProfileDetailViewImpl(BaseActivity activity) {
			super(activity);
		}
		
		@Override
		public void bindViews(Activity activity) {
			// The avatar is cast to CircleImageView, so the layout's avatar view must be of that
			// type or a ClassCastException is thrown.
			avatarView = (CircleImageView) activity.findViewById(R.id.avatar);
			nicknameText = (TextView) activity.findViewById(R.id.nickname);
			mobileText = (TextView) activity.findViewById(R.id.mobile);
			levelText = (TextView) activity.findViewById(R.id.level);
		}
		
		@Override
		public void showProfile(Profile data) {
			ImageLoaderHelper.display(data.avatar, avatarView, ImageDisplayOptions.AVATAR);
			nicknameText.setText(data.nickname);
			// 此处使用设置的手机号
			mobileText.setText(AppSession.getEncodedMobile());
			final Profile.Level level = data.level;
			// When level is null, the previous level text stays as it was.
			if (null != level) {
				levelText.setText(level.name);
			}
		}
		
		@Override
		public String getNickname() {
			// Returns whatever text is currently displayed, cached or loaded; ProfileActivity
			// passes it to the nickname editor.
			return nicknameText.getText().toString();
		}
		
		@Override
		public void showMobile(String encodedMobile) {
			mobileText.setText(encodedMobile);
		}
		
		@Override
		public void showAvatar(File file) {
			// Cancelling first stops a pending display request for this view from later
			// overwriting the local image.
			ImageLoaderHelper.cancelDisplay(avatarView);
			avatarView.setImageURI(Uri.fromFile(file));
		}
	}
}
