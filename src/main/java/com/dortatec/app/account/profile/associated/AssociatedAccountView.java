/*
 * Renders the WeChat row of the linked-accounts screen. bindViews must run before showAccounts,
 * because rendering writes to the two TextViews it finds. A bound account shows its nickname and a
 * grey label with no click action. An unbound account shows a theme-coloured label whose click
 * calls the abstract startWeChatAuth, which the activity supplies.
 */
package com.dortatec.app.account.profile.associated;

import android.view.View;
import android.widget.TextView;

import com.dortatec.api.service.user.objects.AssociatedAccount;
import com.dortatec.api.service.user.objects.AssociatedType;
import com.dortatec.app.R;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.BaseActivity;

import java.util.List;

/**
 * 关联账号 V
 *
 */
interface AssociatedAccountView extends ProgressCallback {

    void bindViews(View decorView);

    void showAccounts(List<AssociatedAccount> list);

    void onBindClick();

    abstract class AssociatedAccountViewBase extends ActivityProgressCallback implements AssociatedAccountView {
        private TextView wechatText, bindText;

        protected AssociatedAccountViewBase(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void bindViews(View decorView) {
            wechatText = (TextView) decorView.findViewById(R.id.wechat);
            bindText = (TextView) decorView.findViewById(R.id.bind);
        }

        @Override
        public void showAccounts(List<AssociatedAccount> list) {
            // A null list, or a list with no WE_CHAT entry, leaves the row as it was.
            if (list != null) {
                // 只显示第一个微信账号
                for (AssociatedAccount accounts : list) {
                    if (AssociatedType.WE_CHAT == accounts.type) {
                        renderWeChat(accounts.isBound, accounts.nickname);
                        break;
                    }
                }
            }
        }

        private void renderWeChat(boolean isBound, String nickname) {
            if (isBound) {
                wechatText.setText(nickname);
                bindText.setText(R.string.bound);
                bindText.setTextColor(getActivity().getColorCompat(R.color.text_grey_light));
                // This removes any listener set while the account was unbound, so a tap on a bound
                // row no longer starts auth.
                bindText.setOnClickListener(null);
            } else {
                wechatText.setText(R.string.wechat);
                bindText.setText(R.string.immediately_bind);
                bindText.setTextColor(getActivity().getColorCompat(R.color.theme));
                bindText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startWeChatAuth();
                    }
                });
            }
        }

        /**
         * The activity implements this by starting auth through its WeChat presenter.
         */
        abstract void startWeChatAuth();
    }
}
