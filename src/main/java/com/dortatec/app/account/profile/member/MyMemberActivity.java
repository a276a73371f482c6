/*
 * Member screen. It loads the profile through ProfilePresenter, and onLevel fills the level box,
 * the next-level line and the privilege texts, then colors the box and the privilege icons by
 * level tier. The action bar's help icon opens a level description page in WebViewActivity, and a
 * click on the level box opens UpgradeProgressActivity. Views are looked up once in onCreate
 * before loadProfile runs, because onLevel writes to them.
 */
package com.dortatec.app.account.profile.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatec.api.service.account.info.LevelInfo;
import com.dortatec.app.R;
import com.dortatec.app.account.profile.ProfilePresenter;
import com.dortatec.app.account.profile.ProfileView;
import com.dortatec.app.account.profile.level.UpgradeProgressActivity;
import com.dortatec.app.more.WebViewActivity;
import com.dortatec.app.support.TintUtils;
import com.dortatec.widget.BaseActivity;

public class MyMemberActivity extends BaseActivity implements ProfileView {

    private final ProfilePresenter presenter = new ProfilePresenter.ProfilePresenterImpl(this);

    // 等级内容
    private View levelBox;
    private TextView levelName;
    private TextView experienceView;
    private ImageView medalIcon;
    // 下一等级
    private TextView nextLevelView;
    // 等级特权
    private ImageView experienceIcon;
    private TextView experienceText;
    private ImageView memberIcon;
    private TextView memberText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_my_member);
        resetActionBar();
        setContentView(R.layout.activity_my_member);
        setActionBarBack(true);
        setActionBarRightIcon(R.drawable.ic_nav_help_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.show(
                        MyMemberActivity.this,
                        getString(R.string.title_member_description),
                        "https://api.carpark.example:1443/app/v2/help/level.html",
                        false
                );
            }
        });
        // The level name, experience and medal views are searched inside levelBox; the remaining
        // views come from the whole layout.
        levelBox = findViewById(R.id.level_box);
        levelName = (TextView) levelBox.findViewById(R.id.level_name);
        experienceView = (TextView) levelBox.findViewById(R.id.experience);
        medalIcon = (ImageView) levelBox.findViewById(R.id.medal);
        nextLevelView = (TextView) findViewById(R.id.next_level);
        experienceIcon = (ImageView) findViewById(R.id.experience_icon);
        experienceText = (TextView) findViewById(R.id.experience_text);
        memberIcon = (ImageView) findViewById(R.id.member_icon);
        memberText = (TextView) findViewById(R.id.member_text);
        // Called last so every view field is set before onLevel writes to it.
        presenter.loadProfile();
    }

    /**
     * Public with a single View parameter, which is the form a layout onClick attribute requires.
     * The level box id is the only one handled.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.level_box) {
            // 升级经验值
            startActivity(new Intent(this, UpgradeProgressActivity.class));
        }
    }

    @Override
    public void onLevel(LevelInfo levelInfo) {
        // A null level leaves every view unchanged.
        if (null != levelInfo) {
            levelName.setText(levelInfo.name);
            experienceView.setText(getString(R.string.format_current_experience, levelInfo.exp));

            // An empty or null nextLevel marks the top level, which shows the max-level text
            // instead of a next-level name.
            if (TextUtils.isEmpty(levelInfo.nextLevel)) {
                nextLevelView.setText(R.string.max_level);
            } else {
                nextLevelView.setText(getString(R.string.format_next_level, levelInfo.nextLevel));
            }

            // Without privileges, the two privilege texts keep the values they had before.
            if (null != levelInfo.privileges) {
                experienceText.setText(levelInfo.privileges.expDoubled);
                memberText.setText(levelInfo.privileges.levelExclusive);
            }

            // Levels 1 to 4 pick the bronze, silver, gold or diamond color and medal. Any other
            // level keeps this fully transparent color, so the background and both icons get a
            // transparent tint and the medal image is left unchanged.
            int tintColor = 0x00000000;
            switch (levelInfo.level) {
                case 1:
                    tintColor = getColorCompat(R.color.bronze);
                    medalIcon.setImageResource(R.drawable.level_bronze);
                    break;
                case 2:
                    tintColor = getColorCompat(R.color.silver);
                    medalIcon.setImageResource(R.drawable.level_silver);
                    break;
                case 3:
                    tintColor = getColorCompat(R.color.gold);
                    medalIcon.setImageResource(R.drawable.level_gold);
                    break;
                case 4:
                    tintColor = getColorCompat(R.color.diamond_bg);
                    medalIcon.setImageResource(R.drawable.level_diamond);
                    break;
            }
            levelBox.setBackgroundColor(tintColor);
            // Each icon's current drawable is tinted with the tier color and set back on the icon.
            experienceIcon.setImageDrawable(TintUtils.tint(experienceIcon.getDrawable(), tintColor));
            memberIcon.setImageDrawable(TintUtils.tint(memberIcon.getDrawable(), tintColor));
        }
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
