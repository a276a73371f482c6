/*
 * Loads the user's profile through ProfilePresenter and shows the returned level in the
 * LevelProgressView from this layout. The presenter is destroyed with the activity.
 */
package com.dortatec.app.account.profile.level;

import android.os.Bundle;

import com.dortatec.api.service.account.info.LevelInfo;
import com.dortatec.app.R;
import com.dortatec.app.account.profile.ProfilePresenter;
import com.dortatec.app.account.profile.ProfileView;
import com.dortatec.widget.BaseActivity;

/**
 * 升级经验
 */
public class UpgradeProgressActivity extends BaseActivity implements ProfileView {

    private final ProfilePresenter presenter = new ProfilePresenter.ProfilePresenterImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_upgrade_progress);
        setContentView(R.layout.activity_upgrade_progress);
        // Runs after setContentView because onLevel looks up R.id.level in this layout.
        presenter.loadProfile();
    }

    @Override
    public void onLevel(LevelInfo levelInfo) {
        // A null level leaves the view as it was inflated.
        if (null != levelInfo) {
            LevelProgressView levelProgressView = ((LevelProgressView) findViewById(R.id.level));
            levelProgressView.showLevel(levelInfo);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
