/*
 * Assigns the four views RoutePlanView.Impl needs, looking each one up by id under the given
 * source view. unbind sets them back to null and may run only once.
 */
package com.dortatec.app.parks.route;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dortatec.app.R;

public class RoutePlanView$Impl_ViewBinding implements Unbinder {
  private RoutePlanView.Impl target;

  public RoutePlanView$Impl_ViewBinding(RoutePlanView.Impl target, View source) {
    this.target = target;

    target.mParkName = Utils.findRequiredViewAsType(source, R.id.park_name, "field 'mParkName'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
    // Impl's attach reads its AMap from this MapView, so the map view must be bound before that
    // read.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    RoutePlanView.Impl target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the Impl's references to the views.
    target.mParkName = null;
    target.mDistance = null;
    target.mUnit = null;
    target.mMapView = null;
  }
}
