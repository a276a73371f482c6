/*
 * Profile tab that shows the user's mobile and wallet balance and links to plate, card, vehicle,
 * wallet, message and settings screens. onViewCreated wires the views and listeners. refreshState
 * runs on every resume and every hidden-state change. While visible and logged in, it shows the
 * saved mobile and balance and starts an ACCOUNT_INFO request with ProfileCallback through
 * mRequestHelper. Logged out, it shows the login prompt and an empty wallet.
 */
package com.dortatec.app.account.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.android.snippet.widget.PullScaleScrollView;
import com.github.yoojia.fast.c.a_2;
import com.github.yoojia.fast.widget.TableTextFieldView;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.app.AppSession;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.LoadingFragment;

public class ProfileFragment extends LoadingFragment {

    private TextView mUsernameText;

    @a_2(a = R.id.pull_scroll_view)
    private PullScaleScrollView mScrollView;

    @a_2(a = R.id.background_img)
    private ImageView mHeadImg;

    @a_2(a = R.id.add_vpl)
    private Button mAddVpl;

    @a_2(a = R.id.add_credit_card)
    private Button mAddCard;

    @a_2(a = R.id.wallet)
    private TableTextFieldView mWallet;

    @a_2(a = R.id.vehicle)
    private TableTextFieldView mVehicle;

    @a_2(a = R.id.message)
    private TableTextFieldView mMessage;

    @a_2(a = R.id.setting)
    private TableTextFieldView mSetting;

    private AccountStorage mAccountStore;

    private AccountInfoCallback mApiCallback = new ProfileCallback(this, false);

    /**
     * Read once at construction, then re-read on every refreshState.
     */
    boolean mLoggedIn = AppSession.isLoggedIn();

    private final com.github.yoojia.fast.a.f mRequestHelper = new com.github.yoojia.fast.a.f();

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    private void refreshState() {
        mLoggedIn = AppSession.isLoggedIn();
        // A hidden fragment changes nothing on screen. When it is shown again, onHiddenChanged
        // calls this method, and the update happens then.
        if (!isHidden()) {
            if (mLoggedIn) {
                updateUserInfo();
                mRequestHelper.a(this, ApiRequest.start(ApiUrls.ACCOUNT_INFO, mApiCallback));
            } else {
                // The logged-out state shows name_to_login and clears the wallet, so no balance
                // from a previous session stays visible.
                mUsernameText.setText(R.string.name_to_login);
                mWallet.setText("");
            }
        }
    }

    final void updateUserInfo() {
        // The saved mobile is shown in the username slot.
        final String mobile = mAccountStore.getMobile();
        mUsernameText.setText(mobile);
        // Credit
        int credit = AppSession.getBalance();
        // The balance from AppSession is shown with a yuan sign and formatted by
        // MoneyFormatter.formatAmount.
        mWallet.setText("￥" + TextFormat.MoneyFormatter.formatAmount(credit));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs both when hiding and when showing. On hide it only refreshes mLoggedIn,
        // because refreshState skips the views while hidden.
        refreshState();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
    }

    @Override
    public void onStop() {
        super.onStop();
        mRequestHelper.a(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        com.github.yoojia.fast.c.b.a(this, view);
        // refreshState reads mAccountStore and the views, so they must be set here. onViewCreated
        // runs before onResume, so the first refresh finds them.
        mAccountStore = new AccountStorage(getActivity());
        // The header image is given to the pull-scale scroll view as its header.
        mScrollView.setHeader(mHeadImg);
        // 用户名
        View usernameBox = view.findViewById(R.id.username_box);
        // The username text sits inside username_box, and the whole box takes the click.
        mUsernameText = (TextView) com.github.yoojia.fast.c.b.a(R.id.username, usernameBox);
        usernameBox.setOnClickListener(new UsernameClickListener(this));
        // 车牌，信用卡，钱包，车辆管理，消息，设置
        mAddVpl.setOnClickListener(new AddVplClickListener(this));
        mAddCard.setOnClickListener(new AddCardClickListener(this));
        mVehicle.setOnClickListener(new VehicleClickListener(this));
        mWallet.setOnClickListener(new WalletClickListener(this));
        mMessage.setOnClickListener(new MessageClickListener(this));
        mSetting.setOnClickListener(new SettingClickListener(this));
    }

}
