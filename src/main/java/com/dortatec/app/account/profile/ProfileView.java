/*
 * Callback through which ProfilePresenter delivers level info, either cached or freshly loaded.
 */
package com.dortatec.app.account.profile;

import com.dortatec.api.service.account.info.LevelInfo;
import com.dortatec.app.support.LifecycleCallback;

/**
 * 我的 V
 *
 */
public interface ProfileView extends LifecycleCallback {

    void onLevel(LevelInfo levelInfo);

}
