/*
 * Connects ParkDetailActivity's fields and click handlers to views found under a source view, and
 * undoes both in unbind. Nine fields are filled, and four views get debounced click listeners. The
 * expanded and collapsed back views both call onBackPressed, while the navigate and route-plan
 * views call their own handlers. Each listener view is kept in a field so that unbind can detach
 * its listener.
 */
package com.dortatec.app.parks.detail;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dortatec.app.R;

public class ParkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it, so a second call throws.
   */
  private ParkDetailActivity target;

  private View expandBackView;

  private View collapseBackView;

  private View navigateView;

  private View routePlanView;

  public ParkDetailActivity_ViewBinding(final ParkDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, just before its reference is stored in a field.
    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mStatusBarOverlayView = Utils.findRequiredView(source, R.id.status_bar_overlay, "field 'mStatusBarOverlayView'");
    // The description names both the field and the method, so a failed lookup reports both uses of
    // the view.
    view = Utils.findRequiredView(source, R.id.toolbar_expand_back, "field 'mExpandBackView' and method 'onBackPressed'");
    target.mExpandBackView = view;
    expandBackView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFloatingEmptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'mFloatingEmptyLayout'");
    target.mFloatingEmptySpace = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mFloatingEmptySpace'", TextView.class);
    target.mFixedEmptySpace = Utils.findRequiredViewAsType(source, R.id.detail_empty_space, "field 'mFixedEmptySpace'", TextView.class);
    // The collapsed-toolbar back view has no field in the activity. It is held here only so its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.toolbar_collapse_back, "method 'onBackPressed'");
    collapseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigate, "method 'onNavigateClicked'");
    navigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.route_plan, "method 'showRoutePlan'");
    routePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRoutePlan();
      }
    });
  }

  @Override
  public void unbind() {
    // Fields are nulled first, then each listener is removed and its view reference dropped. After
    // that, this object keeps neither the activity nor the views reachable.
    ParkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mStatusBarOverlayView = null;
    target.mExpandBackView = null;
    target.mToolbar = null;
    target.mFloatingEmptyLayout = null;
    target.mFloatingEmptySpace = null;
    target.mFixedEmptySpace = null;

    expandBackView.setOnClickListener(null);
    expandBackView = null;
    collapseBackView.setOnClickListener(null);
    collapseBackView = null;
    navigateView.setOnClickListener(null);
    navigateView = null;
    routePlanView.setOnClickListener(null);
    routePlanView = null;
  }
}
