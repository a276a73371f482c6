/*
 * Links VehicleDetailActivity's eight view fields to their layout ids and routes checked changes
 * on the auto pay and lock car switches to the activity's handlers. The constructor looks up each
 * view by id with Utils, casts the two switches to SwitchButton, and keeps the switch views so
 * that unbind can later detach their listeners. unbind clears every field and both listeners, and
 * it may run only once.
 */
package com.dortatec.app.vehicle.detail;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dortatec.app.R;

public class VehicleDetailActivity_ViewBinding implements Unbinder {
    private VehicleDetailActivity target;

    /**
     * Kept apart from the target fields because unbind nulls those first and still needs these
     * views to remove the listeners.
     */
    private View autoPayView;
    private View lockCarView;

    public VehicleDetailActivity_ViewBinding(final VehicleDetailActivity target, View source) {
        this.target = target;

        target.mRecord = Utils.findRequiredView(source, R.id.record, "field 'mRecord'");
        
        // The description names both the field and the handler method, so a missing auto_pay view
        // is reported for both uses.
        View autoPayButton = Utils.findRequiredView(source, R.id.auto_pay, "field 'mAutoPay' and method 'onAutoPayCheckedChanged'");
        target.mAutoPay = Utils.castView(autoPayButton, R.id.auto_pay, "field 'mAutoPay'", SwitchButton.class);
        autoPayView = autoPayButton;
        ((CompoundButton) autoPayView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onAutoPayCheckedChanged(isChecked);
            }
        });
        
        target.mLockCarBox = Utils.findRequiredView(source, R.id.lock_car_box, "field 'mLockCarBox'");
        target.mUnlockCode = Utils.findRequiredViewAsType(source, R.id.unlock_code, "field 'mUnlockCode'", TextView.class);

        View lockCarButton = Utils.findRequiredView(source, R.id.lock_car, "field 'mLockCar' and method 'onLockCarCheckedChanged'");
        target.mLockCar = Utils.castView(lockCarButton, R.id.lock_car, "field 'mLockCar'", SwitchButton.class);
        lockCarView = lockCarButton;
        ((CompoundButton) lockCarView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onLockCarCheckedChanged(isChecked);
            }
        });

        target.mLockSetting = Utils.findRequiredView(source, R.id.lock_setting, "field 'mLockSetting'");
        target.mVerifyStateBox = Utils.findRequiredView(source, R.id.verify_state_box, "field 'mVerifyStateBox'");
        target.mVerifyState = Utils.findRequiredViewAsType(source, R.id.verify_state, "field 'mVerifyState'", TextView.class);
    }

    @Override
    public void unbind() {
        VehicleDetailActivity target = this.target;
        // A second call fails here because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecord = null;
        target.mAutoPay = null;
        target.mLockCarBox = null;
        target.mUnlockCode = null;
        target.mLockCar = null;
        target.mLockSetting = null;
        target.mVerifyStateBox = null;
        target.mVerifyState = null;

        ((CompoundButton) autoPayView).setOnCheckedChangeListener(null);
        autoPayView = null;

        ((CompoundButton) lockCarView).setOnCheckedChangeListener(null);
        lockCarView = null;
    }
}
