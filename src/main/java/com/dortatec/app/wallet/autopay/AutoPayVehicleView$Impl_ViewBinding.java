/*
 * Binds and unbinds the auto-pay vehicles text view of AutoPayVehicleView.Impl through
 * ButterKnife's Unbinder contract. The constructor looks up the view by id in the source view and
 * stores it in the target's package-private field; unbind clears that field and the target
 * reference.
 */
package com.dortatec.app.wallet.autopay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class AutoPayVehicleView$Impl_ViewBinding implements Unbinder {
  private AutoPayVehicleView.Impl target;

  public AutoPayVehicleView$Impl_ViewBinding(AutoPayVehicleView.Impl target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in its message.
    target.mAutoPayVehicles = Utils.findRequiredViewAsType(source, R.id.auto_pay_vehicles, "field 'mAutoPayVehicles'", TextView.class);
  }

  @Override
  public void unbind() {
    AutoPayVehicleView.Impl target = this.target;
    // A second unbind call fails, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoPayVehicles = null;
  }
}
