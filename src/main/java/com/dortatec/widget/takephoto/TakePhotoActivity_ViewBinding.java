/*
 * Binds four views of a TakePhotoActivity from a source view when constructed and clears them
 * again on unbind, with the stored target reference marking whether the bindings are still live.
 */
package com.dortatec.widget.takephoto;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class TakePhotoActivity_ViewBinding implements Unbinder {
  private TakePhotoActivity target;

  public TakePhotoActivity_ViewBinding(TakePhotoActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id fails here, and the quoted string names the field
    // in that error.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
    target.mViewfinder = Utils.findRequiredView(source, R.id.viewfinder, "field 'mViewfinder'");
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mTakePhoto = Utils.findRequiredView(source, R.id.take_photo, "field 'mTakePhoto'");
  }

  @Override
  public void unbind() {
    TakePhotoActivity target = this.target;
    // A second unbind call fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.mViewfinder = null;
    target.mCancel = null;
    target.mTakePhoto = null;
  }
}
