/*
 * Screen for viewing and changing a vehicle's auto-lock: a switch enables it, and a lock window is
 * chosen from two presets or a time-range picker. The starting state is an AutoLock read from the
 * launching intent. Every change goes through requestUpdate, which shows a loading indicator and
 * asks the presenter to save the enabled flag together with the current startTime and endTime. The
 * presenter answers through onSettingSuccess, onToggleAutoLockFailed and onComplete, which update
 * the visible controls and hide the indicator.
 */
package com.dortatec.app.vehicle.autolock;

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
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.TimeRangePickerDialog;

import java.util.Locale;

/**
 * 车辆锁定设置
 */
public class AutoLockSettingActivity extends BaseActivity implements AutoLockView,
        TimeRangePickerDialog.OnConfirmListener {

    @BindView(R.id.auto_lock) SwitchButton mAutoLockView;
    @BindView(R.id.quick_setting) View mQuickSetting;
    @BindView(R.id.lock_time_box) View mLockTimeBox;
    @BindView(R.id.lock_time) TextView mLockTime;

    /**
     * The presenter keeps this activity as its view from the moment the field is initialized.
     */
    private AutoLockPresenter presenter = new AutoLockPresenter.AutoLockPresenterImpl(this);
    private AutoLock autoLockInfo;

    /**
     * startTime and endTime hold the current window as "HH:mm" strings, and every update request
     * sends both.
     */
    private String startTime, endTime;
    private TimeRangePickerDialog timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.title_lock_car_setting);
        setContentView(R.layout.activity_lock_car_setting);
        ButterKnife.bind(this);

        timePicker = new TimeRangePickerDialog(this);
        timePicker.setConfirmListener(this);

        parseIntent(new IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                // The extra is used without a null check, so the launching intent must carry an
                // AutoLock under "extra-data".
                autoLockInfo = intent.getParcelableExtra("extra-data");
                // 开始时间和结束时间不允许为空，默认为 00:00 ~ 23:59
                startTime = TextUtils.isEmpty(autoLockInfo.startTime)? "00:00" : autoLockInfo.startTime;
                endTime = TextUtils.isEmpty(autoLockInfo.endTime)? "23:59" : autoLockInfo.endTime;
                // This must run after startTime and endTime are set, because it displays them.
                ensureLoadingDialog();
            }
        });
    }

    @OnCheckedChanged(R.id.auto_lock)
    void onAutoLockChanged(boolean yes) {
        requestUpdate(yes, true);
    }

    private void ensureLoadingDialog() {
        // setCheckedNoEvent shows the stored state without firing onAutoLockChanged, so no request
        // is sent. The preset and time rows are visible only while auto-lock is enabled.
        mAutoLockView.setCheckedNoEvent(autoLockInfo.enabled);
        if (autoLockInfo.enabled) {
            mQuickSetting.setVisibility(View.VISIBLE);
            mLockTimeBox.setVisibility(View.VISIBLE);
        } else {
            mQuickSetting.setVisibility(View.GONE);
            mLockTimeBox.setVisibility(View.GONE);
        }
        mLockTime.setText(formatTimeRange(startTime, endTime));
    }

    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.all_day) {
            applyTimeRange("00:00", "23:59");
        } else if (viewId == R.id.night_only) {
            // The night preset crosses midnight, so its start (21:00) is later than its end
            // (06:00).
            applyTimeRange("21:00", "06:00");
        } else if (viewId == R.id.lock_time_box) {
            timePicker.show();
            timePicker.selectSide(true);
            // The picker is prefilled from the current window; a string LockTime cannot parse
            // becomes 00:00.
            final LockTime startDate = new LockTime(startTime);
            final LockTime endDate = new LockTime(endTime);
            timePicker.setFromTime(startDate.hour, startDate.minute);
            timePicker.setToTime(endDate.hour, endDate.minute);
        }
    }

    private void applyTimeRange(final String startTime, final String endTime) {
        // The parameters shadow the fields, so this. is needed to store them.
        this.startTime = startTime;
        this.endTime = endTime;
        mLockTime.setText(formatTimeRange(startTime, endTime));
        // Preset and picker changes always send enabled=true without revert, so on failure the
        // switch and the newly shown window stay as they are.
        requestUpdate(true, false);
    }

    private String formatTimeRange(final String start, final String end) {
        return String.format(Locale.US, "%s ~ %s", start, end);
    }

    private void requestUpdate(final boolean enabled, final boolean revertOnFailure) {
        showLoading(R.string.msg_requesting);
        presenter.updateAutoLock(autoLockInfo.number, enabled, startTime, endTime, revertOnFailure);
    }

    @Override
    public void onSettingSuccess() {
        MessageProxy.showSuccess(this, R.string.msg_set_success);
        // The rows follow the switch's checked state here, so a toggle shows or hides them only
        // after the server accepts it.
        final int visibility = mAutoLockView.isChecked() ? View.VISIBLE : View.GONE;
        mQuickSetting.setVisibility(visibility);
        mLockTimeBox.setVisibility(visibility);
    }

    @Override
    public void onToggleAutoLockFailed(boolean originState) {
        mAutoLockView.setCheckedNoEvent(originState);
    }

    @Override
    public void onComplete() {
        showLoading(false);
    }

    @Override
    public void confirmEvent(int fromHour, int fromMinute, int toHour, int toMinute) {
        applyTimeRange(formatTime(fromHour, fromMinute), formatTime(toHour, toMinute));
    }

    /**
     * Zero-pads both parts, e.g. 9 and 5 give "09:05"; Locale.US keeps the digits ASCII.
     */
    private static String formatTime(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

}
