package com.dortatec.app.account.center;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatec.api.service.account.info.Profile;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.support.LifecycleCallback;
import com.dortatec.imageloader.ImageDisplayOptions;
import com.dortatec.imageloader.ImageLoaderHelper;

interface AccountInfoView extends LifecycleCallback {

    void bindViews(View root);

    void showAccountInfo(Profile account);

    class AccountInfoViewImpl implements AccountInfoView {

        private ImageView avatarView;
        private ImageView levelIconView;
        private TextView nicknameView;
        private TextView levelNameView;

        @Override
        public void bindViews(View root) {
            avatarView = (ImageView) root.findViewById(R.id.avatar);
            levelIconView = (ImageView) root.findViewById(R.id.level_icon);
            nicknameView = (TextView) root.findViewById(R.id.nickname);
            levelNameView = (TextView) root.findViewById(R.id.level_name);
        }

        @Override
        public void showAccountInfo(Profile userInfo) {
            if (userInfo != null) {
                ImageLoaderHelper.display(userInfo.avatar, avatarView, ImageDisplayOptions.AVATAR);
                if (TextUtils.isEmpty(userInfo.nickname)) {
                    nicknameView.setText(AppSession.getEncodedMobile());
                } else {
                    nicknameView.setText(userInfo.nickname);
                }

                Profile.Level level = userInfo.level;
                if (level != null
                        && !TextUtils.isEmpty(level.name)) {
                    levelNameView.setText(level.name);
                    levelNameView.setVisibility(View.VISIBLE);
                    levelIconView.setImageResource(levelIconRes(level.value));
                    levelIconView.setVisibility(View.VISIBLE);
                } else {
                    levelNameView.setText(null);
                    levelNameView.setVisibility(View.INVISIBLE);
                    levelIconView.setVisibility(View.INVISIBLE);
                }
            }
        }

        private static int levelIconRes(int levelValue) {
            int resId = 0;
            switch (levelValue) {
                case 1:
                    resId = R.drawable.level_bronze_small;
                    break;
                case 2:
                    resId = R.drawable.level_silver_small;
                    break;
                case 3:
                    resId = R.drawable.level_gold_small;
                    break;
                case 4:
                    resId = R.drawable.level_diamond_small;
                    break;
            }
            return resId;
        }
    }

}
