/*
 * Assigns the three bound views of BankCardView.Impl from a root view and clears them on unbind.
 * ButterKnife.bind in Impl.attach reaches this class by its generated name.
 */
package com.dortatec.app.wallet.bankcard.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class BankCardView$Impl_ViewBinding implements Unbinder {
  private BankCardView.Impl target;

  public BankCardView$Impl_ViewBinding(BankCardView.Impl target, View source) {
    this.target = target;

    // A missing id throws, and the field name appears in the error message.
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCard'", TextView.class);
    target.mHasEnabled = Utils.findRequiredView(source, R.id.has_enabled, "field 'mHasEnabled'");
    target.mToEnable = Utils.findRequiredView(source, R.id.to_enable, "field 'mToEnable'");
  }

  @Override
  public void unbind() {
    BankCardView.Impl target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCard = null;
    target.mHasEnabled = null;
    target.mToEnable = null;
  }
}
