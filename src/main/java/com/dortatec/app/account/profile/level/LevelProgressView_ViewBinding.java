/*
 * Binds LevelProgressView's four view fields by looking up each id in a source view; any id that
 * is missing or has the wrong type fails the lookup. unbind nulls the fields again, and a second
 * call to unbind throws.
 */
package com.dortatec.app.account.profile.level;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class LevelProgressView_ViewBinding implements Unbinder {
  private LevelProgressView target;

  public LevelProgressView_ViewBinding(LevelProgressView target, View source) {
    this.target = target;

    target.mExperience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'mExperience'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.level_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mCurrentName = Utils.findRequiredViewAsType(source, R.id.current_name, "field 'mCurrentName'", TextView.class);
    target.mNextName = Utils.findRequiredViewAsType(source, R.id.next_name, "field 'mNextName'", TextView.class);
  }

  @Override
  public void unbind() {
    LevelProgressView target = this.target;
    // The target reference doubles as the bound flag, so it is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExperience = null;
    target.mProgressBar = null;
    target.mCurrentName = null;
    target.mNextName = null;
  }
}
