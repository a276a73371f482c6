/*
 * Connects AutoLockSettingActivity's layout views to its fields and routes the auto-lock switch's
 * checked changes to onAutoLockChanged. Each lookup passes a field description that the helper
 * uses when the view is missing or has the wrong type. unbind reverses everything by clearing the
 * fields and the switch listener.
 */
package com.dortatec.app.vehicle.autolock;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dortatec.app.R;

public class AutoLockSettingActivity_ViewBinding implements Unbinder {
  private AutoLockSettingActivity target;

  private View viewAutoLock;

  public AutoLockSettingActivity_ViewBinding(final AutoLockSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.auto_lock, "field 'mAutoLockView' and method 'onAutoLockChanged'");
    target.mAutoLockView = Utils.castView(view, R.id.auto_lock, "field 'mAutoLockView'", SwitchButton.class);
    // The view is kept here so unbind can still remove the listener after the activity's field is
    // cleared.
    viewAutoLock = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onAutoLockChanged(isChecked);
      }
    });
    target.mQuickSetting = Utils.findRequiredView(source, R.id.quick_setting, "field 'mQuickSetting'");
    target.mLockTimeBox = Utils.findRequiredView(source, R.id.lock_time_box, "field 'mLockTimeBox'");
    target.mLockTime = Utils.findRequiredViewAsType(source, R.id.lock_time, "field 'mLockTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AutoLockSettingActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoLockView = null;
    target.mQuickSetting = null;
    target.mLockTimeBox = null;
    target.mLockTime = null;

    ((CompoundButton) viewAutoLock).setOnCheckedChangeListener(null);
    viewAutoLock = null;
  }
}
