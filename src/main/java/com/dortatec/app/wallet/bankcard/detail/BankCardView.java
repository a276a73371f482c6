/*
 * Defines the view contract for the card detail screen and its Activity-backed implementation.
 * attach binds the annotated fields to the activity's views. showCard masks the card number and
 * shows either the enabled marker or the enable button, depending on isDefault. The success
 * callbacks show a message: setting the default flips the same two views, and unbinding closes the
 * activity.
 */
package com.dortatec.app.wallet.bankcard.detail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortatec.api.service.bankcard.objects.BankCard;
import com.dortatec.app.R;
import com.dortatec.app.support.ActivityAware;
import com.dortatec.app.support.MaskUtils;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.BaseActivity;

interface BankCardView extends ActivityAware, ProgressCallback {

    void showCard(BankCard card);

    void showSetDefaultSuccess();

    void showUnbindSuccess();

    class Impl extends ActivityProgressCallback implements BankCardView {

        /**
         * These fields are package-private so the generated binding class can assign and clear
         * them.
         */
        @BindView(R.id.card_number) TextView mCard;
        @BindView(R.id.has_enabled) View mHasEnabled;
        @BindView(R.id.to_enable) View mToEnable;

        protected Impl(BaseActivity a) {
            super(a);
        }

        @Override public void attach(Activity activity) {
            ButterKnife.bind(this, activity);
        }

        @Override public void showCard(BankCard card) {
            mCard.setText(MaskUtils.maskBankCard(card.cardNumber));
            // Exactly one of the two views is visible: for example, isDefault true shows
            // mHasEnabled and hides mToEnable.
            mHasEnabled.setVisibility(card.isDefault ? View.VISIBLE : View.GONE);
            mToEnable.setVisibility(card.isDefault ? View.GONE : View.VISIBLE);
        }

        @Override public void showSetDefaultSuccess() {
            MessageProxy.showMessage(getActivity(), R.string.msg_default_card);
            // Only the views are updated. The activity's bankCard object still holds its old
            // isDefault value.
            mHasEnabled.setVisibility(View.VISIBLE);
            mToEnable.setVisibility(View.GONE);
        }

        @Override public void showUnbindSuccess() {
            MessageProxy.showMessage(getActivity(), R.string.msg_unbind_success);
            // Finishing returns to the screen that opened the detail. When that is the card list,
            // it reloads its cards in onResume.
            getActivity().finish();
        }
    }

}
