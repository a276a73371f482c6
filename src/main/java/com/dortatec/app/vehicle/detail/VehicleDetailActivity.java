/*
 * Shows one bound vehicle, passed as the parcelable "extra-data" extra. From here the user can
 * toggle auto pay and the car lock, open records or lock settings, start verification, or unbind
 * the vehicle. bindVehicle fills the screen once in onCreate: the lock and record controls appear
 * only for a vehicle that passed validation, and any other vehicle shows its verification state
 * instead. Switch changes and actions show a loading indicator and call VehicleDetailPresenter,
 * which answers through the VehicleDetailView callbacks. The vehicle field must be set before
 * bindVehicle and every request, since all of them read vehicle.number.
 */
package com.dortatec.app.vehicle.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.kyleduo.switchbutton.SwitchButton;
import com.dortatec.api.service.vehicle.objects.AutoLock;
import com.dortatec.api.service.vehicle.objects.ValidationState;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.vehicle.autolock.AutoLockSettingActivity;
import com.dortatec.app.vehicle.record.RecordListActivity;
import com.dortatec.app.vehicle.verify.VehicleVerifyActivity;
import com.dortatec.widget.ActionListDialog;
import com.dortatec.widget.BaseActivity;

public class VehicleDetailActivity extends BaseActivity implements VehicleDetailView, ActionListDialog.OnActionClickListener<String> {

    private VehicleDetailPresenter presenter = new VehicleDetailPresenter.VehicleDetailPresenterImpl(this);
    private Vehicle vehicle;
    private ActionListDialog<String> unbindDialog;

    @BindView(R.id.record) View mRecord;
    @BindView(R.id.auto_pay) SwitchButton mAutoPay;
    @BindView(R.id.lock_car_box) View mLockCarBox;
    @BindView(R.id.unlock_code) TextView mUnlockCode;
    @BindView(R.id.lock_car) SwitchButton mLockCar;
    @BindView(R.id.lock_setting) View mLockSetting;
    @BindView(R.id.verify_state_box) View mVerifyStateBox;
    @BindView(R.id.verify_state) TextView mVerifyState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_detail);
        ButterKnife.bind(this);
        parseIntent(new BaseActivity.IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                vehicle = (Vehicle) getIntent().getParcelableExtra("extra-data");
            }
        });

        unbindDialog = new ActionListDialog<>();
        // The dialog holds a single confirm item, which is why onActionClick treats any click as
        // confirmation to unbind.
        unbindDialog.setItems(this, new String[]{
                getString(R.string.confirm_unbind_vehicle),
        });

        unbindDialog.setOnActionClickListener(this);

        bindVehicle(vehicle);
    }

    /**
     * Runs only for real changes; bindVehicle and the failure callbacks use the NoEvent setters so
     * they never send a request through here.
     */
    @OnCheckedChanged(R.id.auto_pay)
    void onAutoPayCheckedChanged(boolean isChecked) {
        showLoading(R.string.msg_requesting);
        presenter.setAutoPay(vehicle.number, isChecked);
    }

    @OnCheckedChanged(R.id.lock_car)
    void onLockCarCheckedChanged(boolean isChecked) {
        showLoading(R.string.msg_requesting);
        presenter.setLockState(vehicle.number, isChecked);
    }

    private void bindVehicle(Vehicle vehicle) {
        setTitle(vehicle.number);

        if (vehicle.status == ValidationState.VALIDATION_PASSED) {
            mRecord.setVisibility(View.VISIBLE);
            mLockCarBox.setVisibility(View.VISIBLE);
            mLockSetting.setVisibility(View.VISIBLE);

            mVerifyStateBox.setVisibility(View.GONE);

            // Set without an event so that showing the stored lock state does not send a lock
            // request.
            mLockCar.setCheckedNoEvent(vehicle.locked);
            if (vehicle.locked) {
                // The unlock code is shown only while the car is locked; for example, a locked car
                // with code 1234 fills the format string, and an unlocked car clears the text.
                mUnlockCode.setText(getString(R.string.format_unlock_code, vehicle.unlockCode));
            } else {
                mUnlockCode.setText("");
            }
        } else {
            mRecord.setVisibility(View.GONE);
            mLockCarBox.setVisibility(View.GONE);
            mLockSetting.setVisibility(View.GONE);

            mVerifyStateBox.setVisibility(View.VISIBLE);
            mVerifyState.setText(vehicle.status.name);

            // A vehicle still in validation shows its state with no arrow icon and ignores taps;
            // any other non-passed state shows the enter icon and can be tapped to open
            // verification from onClick.
            if (vehicle.status == ValidationState.IN_VALIDATION) {
                mVerifyState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mVerifyStateBox.setClickable(false);
            } else {
                mVerifyState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_enter, 0);
                mVerifyStateBox.setClickable(true);
            }
        }

        // Auto pay is shown for every validation state, again without firing the change handler.
        mAutoPay.setCheckedNoEvent(vehicle.autoPay);
    }

    public void onClick(View v) {
        final int id = v.getId();
        if (R.id.record == id) {
            final Intent intent = new Intent(this, RecordListActivity.class);
            intent.putExtra("extra-data", vehicle);
            startActivity(intent);
        } else if (R.id.lock_setting == id) {
            showLoading(R.string.msg_requesting);
            presenter.fetchAutoLock(vehicle.number);
        } else if (R.id.verify_state_box == id) {
            startActivity(VehicleVerifyActivity.newIntent(this, vehicle.number));
        } else if (id == R.id.unbind) {
            unbindDialog.show(getSupportFragmentManager(), unbindDialog.getTag());
        }
    }

    @Override
    public void onActionClick(View anchor, int index, String item) {
        /* Unbind vehicle */
        showLoading(R.string.msg_requesting);
        presenter.unbindVehicle(vehicle.number);
    }

    @Override
    public void onAutoLockSetting(AutoLock autoLock) {
        final Intent intent = new Intent(this, AutoLockSettingActivity.class);
        intent.putExtra("extra-data", autoLock);
        startActivity(intent);
    }

    @Override
    public void onSetAutoPaySuccess() {
        MessageProxy.showSuccess(this, R.string.msg_set_success);
    }

    @Override
    public void onSetAutoPayFailure() {
        // The user already moved the switch, so a failure flips it back silently to match the
        // server.
        mAutoPay.toggleNoEvent();
    }

    @Override
    public void onSetLockStateSuccess(String unlockCode) {
        // Reads the switch, which already holds the state the user asked for, to choose between
        // showing the new code and clearing it.
        if (mLockCar.isChecked()) {
            mUnlockCode.setText(getString(R.string.format_unlock_code, unlockCode));
        } else {
            mUnlockCode.setText("");
        }
        MessageProxy.showSuccess(this, R.string.msg_set_success);
    }

    @Override
    public void onSetLockStateFailure(String errorMessage) {
        // A null or empty message, which the presenter sends for most failures, skips the dialog
        // and only reverts the switch.
        if (!TextUtils.isEmpty(errorMessage)) {
            new android.support.v7.app.AlertDialog.Builder(this).setMessage(errorMessage).setPositiveButton(android.R.string.ok, null).show();
        }
        mLockCar.toggleNoEvent();
    }

    @Override
    public void onUnbindSuccess() {
        MessageProxy.showSuccess(this, R.string.msg_unbind_success);
        finish();
    }

    @Override
    public void onComplete() {
        // Hides the loading indicator that each request path above showed before calling the
        // presenter.
        showLoading(false);
    }

}
