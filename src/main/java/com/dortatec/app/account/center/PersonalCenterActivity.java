package com.dortatec.app.account.center;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.account.profile.detail.ProfileActivity;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.messages.center.MessageCenterActivity;
import com.dortatec.app.messages.center.MessagePresenter;
import com.dortatec.app.more.MoreActivity;
import com.dortatec.app.vehicle.bind.BindFlowActivity;
import com.dortatec.app.vehicle.list.VehicleListActivity;
import com.dortatec.app.wallet.bankcard.add.BankCardInputActivity;
import com.dortatec.app.wallet.main.WalletBalancePresenter;
import com.dortatec.app.wallet.main.WalletMainActivity;
import com.dortatec.app.wallet.main.WalletView;
import com.dortatec.app.wallet.payrecord.list.PayRecordListActivity;
import com.dortatec.widget.AlertHelper;
import com.dortatec.widget.BaseActivity;

public class PersonalCenterActivity extends BaseActivity {

    private final AccountInfoView accountInfoView = new AccountInfoView.AccountInfoViewImpl();
    private final AccountInfoPresenter accountPresenter = new AccountInfoPresenter.AccountInfoPresenterImpl(accountInfoView);

    private final WalletView balanceView = new BalanceView();
    private final WalletBalancePresenter walletPresenter = new WalletBalancePresenter.WalletBalancePresenterImpl(balanceView);

    private final ParkingSpaceNavigator spaceNavigator = new ParkingSpaceNavigator.ParkingSpaceNavigatorImpl(this);
    private final ParkingMarketPresenter parkingMarketPresenter = new ParkingMarketPresenter.ParkingMarketPresenterImpl(spaceNavigator);

    private final UnreadMessageView unreadMessageView = new UnreadMessageView.UnreadMessageViewImpl();
    private final MessagePresenter unreadMessagePresenter = new MessagePresenter.MessagePresenterImpl(unreadMessageView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_static);

        setContentView(R.layout.activity_personal_center);

        setupToolbar();

        accountInfoView.bindViews(findViewById(R.id.user_info));
        balanceView.onCreate(this);
        unreadMessageView.bindActivity(this);

        accountInfoView.showAccountInfo(AppSession.getAccountInfo());
        walletPresenter.loadBalance();

    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_nav_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void applyStatusBar() {
        StatusBarCompat.setStatusBarColor(this, getColorCompat(R.color.theme));
    }

    @SuppressWarnings("unused")
    public void onClick(View view) {
        Class<? extends Activity> clazz = null;
        switch (view.getId()) {
            case R.id.user_info:
                clazz = ProfileActivity.class;
                break;
            case R.id.add_plate:
                if (isPlateLimitReached()) {
                    AlertHelper.showAlert(this, getString(R.string.msg_quick_add_plate_reaches_upper_limit));
                } else {
                    clazz = BindFlowActivity.class;
                }
                break;
            case R.id.my_vehicle:
                clazz = VehicleListActivity.class;
                break;
            case R.id.message_center:
                clazz = MessageCenterActivity.class;
                break;
            case R.id.parking_market:
                parkingMarketPresenter.loadParkingSpaces();
                break;
            case R.id.my_wallet:
                clazz = WalletMainActivity.class;
                break;
            case R.id.pay_record:
                clazz = PayRecordListActivity.class;
                break;
            case R.id.add_bank_card:
                clazz = BankCardInputActivity.class;
                break;
            case R.id.more:
                clazz = MoreActivity.class;
                break;
            default:
                break;
        }
        if (clazz != null) {
            startActivity(clazz);
        }
    }

    private boolean isPlateLimitReached() {
        return ListCache.get(Vehicle.class).size() >= 5;
    }

    @Override
    protected void onResume() {
        super.onResume();
        accountPresenter.loadAccountInfo();
        balanceView.onWallet(AppSession.getWallet());
        unreadMessagePresenter.refresh();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_static, R.anim.activity_slide_down);
    }

    @Override
    protected void onDestroy() {
        accountPresenter.destroy();
        parkingMarketPresenter.destroy();
        unreadMessagePresenter.destroy();
        walletPresenter.destroy();
        super.onDestroy();
    }

}
