/*
 * Receives the path of the cropped avatar image once cropping succeeds.
 */
package com.dortatec.app.account.profile.detail;

import com.dortatec.app.support.LifecycleCallback;

/**
 * 头像修改
 *
 */
interface ProfileAvatarView extends LifecycleCallback {
	
	void onAvatarChosen(String path);
	
}
