/*
 * Connects a ChoosePictureMenu to its inflated layout. The constructor finds the three required
 * buttons and gives each one a debouncing click listener that calls the matching menu method. It
 * keeps the views so that unbind can later detach those listeners and drop every reference,
 * including the target.
 */
package com.dortatec.widget.choosephoto;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class ChoosePictureMenu_ViewBinding implements Unbinder {
  private ChoosePictureMenu target;

  private View takePhotoView;

  private View chooseFromAlbumView;

  private View cancelView;

  public ChoosePictureMenu_ViewBinding(final ChoosePictureMenu target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the quoted text names the method
    // that needed the view, for use in that error.
    view = Utils.findRequiredView(source, R.id.take_photo, "method 'onTakePhotoClick'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_from_album, "method 'onChooseFromAlbumClick'");
    chooseFromAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseFromAlbumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePictureMenu target = this.target;
    // Clearing target first means a second unbind throws here instead of touching views that are
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    chooseFromAlbumView.setOnClickListener(null);
    chooseFromAlbumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
