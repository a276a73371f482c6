/*
 * Finds BindFlowActivity's StepView by id when constructed and clears the field on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.dortatec.app.vehicle.bind;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class BindFlowActivity_ViewBinding implements Unbinder {
  private BindFlowActivity activity;

  public BindFlowActivity_ViewBinding(BindFlowActivity source, View view) {
    this.activity = source;

    source.mStepView = Utils.findRequiredViewAsType(view, R.id.step_view, "field 'mStepView'", StepView.class);
  }

  @Override
  public void unbind() {
    BindFlowActivity source = activity;
    if (source == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    source.mStepView = null;
  }
}
