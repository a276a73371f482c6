/*
 * Wires RoutePlanActivity to its layout. It assigns the map view field and routes the back and
 * navigate buttons to the activity's methods through debouncing click listeners. unbind clears all
 * of these and can run only once.
 */
package com.dortatec.app.parks.route;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dortatec.app.R;

public class RoutePlanActivity_ViewBinding implements Unbinder {
  private RoutePlanActivity target;

  private View backView;

  private View navigateView;

  public RoutePlanActivity_ViewBinding(final RoutePlanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not in the layout. The quoted text names the field
    // or method in the error message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigate, "method 'navigate'");
    navigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.navigate();
      }
    });
  }

  @Override
  public void unbind() {
    RoutePlanActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    // Listeners are detached so the views no longer call into the activity.
    backView.setOnClickListener(null);
    backView = null;
    navigateView.setOnClickListener(null);
    navigateView = null;
  }
}
