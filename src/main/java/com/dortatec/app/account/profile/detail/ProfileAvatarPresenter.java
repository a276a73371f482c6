/*
 * Starts a square crop of a chosen picture and reports the cropped file back. pickAvatar opens
 * ClipImageActivity with request code 5182, a 1:1 aspect, a maximum width of 800 and a new .jpg
 * file in the image loader's cache directory. handleActivityResult later recognises 5182 and
 * passes the output path to the view's onAvatarChosen.
 */
package com.dortatec.app.account.profile.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.IdGenerator;
import com.dortatec.widget.clipimage.ClipImageActivity;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * 头像修改
 *
 */
interface ProfileAvatarPresenter extends BasePresenter<ProfileAvatarView> {
	
	int themeColor = Color.parseColor("");
	
	void pickAvatar(Activity activity, String sourcePath);
	
	boolean handleActivityResult(int requestCode, int resultCode, Intent data);
	
	class ProfileAvatarPresenterImpl extends BasePresenter.Impl<ProfileAvatarView> implements ProfileAvatarPresenter {
		
		protected ProfileAvatarPresenterImpl(final ProfileAvatarView view) {
			super(view);
		}
		
		@Override
		public void pickAvatar(final Activity activity, final String sourcePath) {
			ClipImageActivity.prepare().setAspectX(1).setAspectY(1)
							 .setMaxWidth(800).setSourcePath(sourcePath)
							 .setOutputPath(getOutputPath(activity))
							 .setToolbarColor(themeColor)
							 .start(activity, 5182);
		}
		
		@Override
		public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
			// Any 5182 result is consumed, even a cancel or a null path, so the caller stops
			// there; only an OK result that has a path reaches the view.
			if (requestCode == 5182) {
				if (resultCode == Activity.RESULT_OK) {
					final String outPath = ClipImageActivity.Result.fromIntent(data).getPath();
					if (null != outPath) {
						getView().onAvatarChosen(outPath);
					}
				}
				return true;
			}
			return false;
		}
		
		private String getOutputPath(Context context) {
			final File cacheFile = new File(StorageUtils.getCacheDirectory(context),
											IdGenerator.next() + ".jpg");
			return cacheFile.getPath();
		}
	}
	
}
