/*
 * Binds the count TextView and sends taps on the close view to hideTipView through a debouncing
 * listener, which drops rapid repeat taps. unbind() clears the field and the listener and can run
 * only once: a second call throws IllegalStateException.
 */
package com.dortatec.app.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatec.app.R;

public class BillTipView_ViewBinding implements Unbinder {
  private BillTipView target;

  private View closeView;

  public BillTipView_ViewBinding(final BillTipView target, View source) {
    this.target = target;

    View view;
    target.mBillCount = Utils.findRequiredViewAsType(source, R.id.bill_count_text, "field 'mBillCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bill_count_close, "method 'hideTipView'");
    closeView = view;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideTipView();
      }
    });
  }

  @Override
  public void unbind() {
    BillTipView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBillCount = null;

    // Removing the listener ensures the old target is not called after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
