/*
 * Presents the user's bills on a map together with a swipeable card pager. showBills sorts the
 * bills by distance, rebuilds one marker for each distinct park location, refreshes the pager and,
 * if asked, selects the first bill and zooms the camera to the markers. Selection is shared
 * between the pager and the markers: swiping a page or calling showBill(SimpleBill) highlights the
 * bill's marker, unhighlights the previous one, and may move the camera through the
 * CameraController singleton. Base holds the map, the marker lists and the bound views. It needs
 * initMap before any other call, and its subclasses supply onBillChanged, onPanelToggled and
 * onNoBills.
 */
package com.dortatec.app.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.githang.android.snippet.a.c;
import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.api.service.bill.objects.SimpleBill;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.app.R;
import com.dortatec.app.bill.detail.BillDetailActivity;
import com.dortatec.app.bill.detail.BillDetailView;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.main.map.MarkerIconHelper;
import com.dortatec.app.support.LifecycleCallback;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.ListPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

interface BillView extends BillDetailView {

    /**
     * Sets the park code that selectFirst prefers when it picks a bill to show.
     */
    void setFilter(String val);

    String getFilter();

    void initMap(View view, MapView mapView);


    void showBill(SimpleBill bill);

    /**
     * The last flag controls both whether the first bill is selected and whether the panel may
     * open.
     */
    void showBills(List<SimpleBill> bills, boolean forceShow, final boolean selectFirst);


    void updateVisibility(boolean forceShow);

    List<SimpleBill> getBills();


    void showLoading();

    void hideLoading();


    void hideMarkers();

    void showMarkers();

    /**
     * Keeps three pieces of map state in step: markers holds one entry per distinct park location,
     * markerByBill maps each bill to the marker it shares, and selectedMarker is the one currently
     * drawn as selected.
     */
    abstract class Base extends LifecycleCallback.ContextLifecycleCallback implements BillView {

        private AMap map;
        private String filter;
        private Marker selectedMarker;
        private Resources resources;
        private ListPagerAdapter<SimpleBill, c.b> pagerAdapter;
        private final List<Marker> markers = new ArrayList<>();
        /**
         * Several bills can map to the same marker, so a marker has to be searched for among the
         * map's values before it can be removed.
         */
        private Map<SimpleBill, Marker> markerByBill = new android.support.v4.util.ArrayMap<>();

        @BindView(R.id.bill_pager)
        ViewPager mBillPager;
        @BindView(R.id.bill_pager_layout)
        ViewGroup mBillPagerLayout;
        @BindView(R.id.bill_pager_indicator)
        CirclePageIndicator mPageIndicator;
        @BindView(R.id.count)
        TextView mBillCount;
        @BindView(R.id.bills_loading)
        ContentLoadingProgressBar mBillsProgressBar;
        @BindView(R.id.show_bills_icon)
        View mShowBillsIcon;
        @BindView(R.id.show_bills)
        View mShowBillsLayout;
        @BindView(R.id.bill_tip)
        BillTipView mBillTipView;


        public Base(Context ctx) {
            super(ctx);
        }

        @Override
        public void initMap(View mapRoot, MapView mapView) {
            this.resources = mapRoot.getResources();
            this.map = mapView.getMap();
            ButterKnife.bind(this, mapRoot);
            int loadingColor = getColor(R.color.show_bills_loading);

            // SRC_IN recolors the spinner's drawable with the loading color, keeping its shape.
            mBillsProgressBar.getIndeterminateDrawable().setColorFilter(loadingColor, PorterDuff.Mode.SRC_IN);

            // The first callback inflates a bill card and registers its child view ids. The second
            // fills those views from the bill and sends taps on the card to onBillChanged.
            pagerAdapter = new ListPagerAdapter<SimpleBill, c.b>(new com.githang.android.snippet.a.b<SimpleBill, c.b>() {
                @Override
                public c.b a(int position, ViewGroup parent) {
                    View view = View.inflate(getContext(), R.layout.item_main_bill, null);
                    c.b holder = new c.b(view);
                    holder.a(R.id.vehicle, R.id.lock, R.id.charge, R.id.duration, R.id.park_name);
                    return holder;
                }

                @Override
                public void a(int position, c.b holder, final SimpleBill bill) {
                    final TextView vehicle = holder.a(R.id.vehicle);
                    final View lock = holder.a(R.id.lock);
                    final TextView charge = holder.a(R.id.charge);
                    final TextView parkName = holder.a(R.id.park_name);
                    final TextView duration = holder.a(R.id.duration);

                    vehicle.setText(bill.number);
                    lock.setVisibility(bill.locked ? View.VISIBLE : View.GONE);
                    charge.setText(TextFormat.MoneyFormatter.formatAmount(bill.charge));
                    final ParkStaticInfo parkInfo = bill.park;
                    // A bill without a park shows no address instead of failing.
                    parkName.setText(parkInfo == null ? null : parkInfo.address);
                    duration.setText(TextFormat.DateTimeFormatter.formatSeconds(bill.duration));

                    holder.a.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBillChanged(bill);
                        }
                    });
                }
            });

            mBillPager.setAdapter(pagerAdapter);
            mBillPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // A swipe selects the bill on the map as well. When showBill then finds the pager
                // already on that page, it does not set it again, which stops the round trip.
                @Override
                public void onPageSelected(int position) {
                    SimpleBill bill = pagerAdapter.getItem(position);
                    showBill(bill);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mPageIndicator.setViewPager(mBillPager);

        }


        private int getColor(int resId) {
            return android.support.v4.content.res.ResourcesCompat.getColor(resources, resId, null);
        }

        @Override
        public List<SimpleBill> getBills() {
            //noinspection unchecked
            return pagerAdapter.getItems();
        }

        @Override
        public void showBill(SimpleBill bill) {
            Marker update = null;
            if (bill == null) {
                mBillPagerLayout.setVisibility(View.GONE);
                onPanelToggled(false);
            } else {
                update = markerByBill.get(bill);

                mBillPagerLayout.setVisibility(View.VISIBLE);
                onPanelToggled(true);
                int position = pagerAdapter.indexOfItem(bill);
                if (position != mBillPager.getCurrentItem()) {
                    selectInPager(bill);
                }
            }

            // The previous marker is reset only when a different marker is about to be selected,
            // so reselecting the same one leaves its icon untouched.
            if (selectedMarker != null && selectedMarker != update) {
                setMarkerSelected(selectedMarker, false);
            }
            if (update != null) {
                setMarkerSelected(update, true);
                CameraController.getInstance().whenNotMode(3).setMode(1);
                // The camera moves only when CameraController.isOutside reports the marker's
                // screen point, and the camera mode is locked first.
                boolean isClipped = isClipped(update.getPosition());
                if (isClipped) {
                    CameraController.getInstance().setModeLocked();
                    moveCamera(update);
                }
            }
            selectedMarker = update;
        }

        private boolean isClipped(LatLng position) {
            // Converts the marker's coordinates to screen pixels, so the check uses the current
            // zoom and pan.
            Projection projection = map.getProjection();
            Point marker = projection.toScreenLocation(position);
            return CameraController.getInstance().isOutside(marker);
        }

        private void moveCamera(Marker update) {
            // Centers the camera on the marker at zoom level 16.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(update.getPosition(), 16);
            map.animateCamera(cameraUpdate);

        }

        private void selectInPager(SimpleBill bill) {
            mBillPager.setCurrentItem(pagerAdapter.indexOfItem(bill));
        }

        /**
         * Only markers tagged with a MarkerTag are changed. If the tag already has the requested
         * state, nothing is done, so the icon is not rebuilt without need.
         */
        private void setMarkerSelected(final Marker marker, final boolean selected) {
            Object object = marker.getObject();
            if (object != null && object instanceof MarkerTag) {
                MarkerTag tag = (MarkerTag) object;
                if (tag.selected != selected) {
                    // The anchor's y value is taken from MarkerIconHelper so that the selected and
                    // plain icons stay aligned at the same point.
                    marker.setAnchor(0.5f, MarkerIconHelper.getMarkerScale(selected));
                    marker.setIcon(MarkerIconHelper.createMarkerDescriptor(getContext(), selected));
                    tag.selected = selected;
                }
            }
        }

        abstract void onBillChanged(final SimpleBill bill);

        @Override
        public void showBill(Bill bill) {
            Intent intent = new Intent(getContext(), BillDetailActivity.class);
            // The detail screen reads the bill from the "extra-data" extra.
            intent.putExtra("extra-data", bill);
            getContext().startActivity(intent);
        }

        abstract void onPanelToggled(boolean visible);

        @Override
        public void showBills(List<SimpleBill> bills, boolean forceShow, final boolean autoSelect) {
            // The count and the tip are updated before the mode-3 check, so they stay current even
            // when the rest of the refresh is skipped.
            updateCount(bills.size());

            // While CameraController is in mode 3, the markers, the pager and the selection are
            // all left unchanged.
            if (CameraController.getInstance().isMode(3)) {
                return;
            }

            // Sorts the caller's list in place, nearest first: distances 300, 120 and 450 become
            // 120, 300 and 450.
            Collections.sort(bills, new Comparator<SimpleBill>() {
                @Override
                public int compare(SimpleBill o1, SimpleBill o2) {
                    return o1.distance - o2.distance;
                }
            });

            refreshMarkers(bills);

            updatePager(bills, autoSelect);

            // With autoSelect set and no bills, a dialog is shown unless forceShow is also set. In
            // that case the forceShow check below calls onNoBills.
            if (autoSelect) {
                if (bills.isEmpty()) {
                    if (!forceShow) {
                        showEmptyDialog();
                    }
                } else {
                    selectFirst(bills);
                    CameraController.getInstance().whenNotMode(3)
                            .setMode(1)
                            .getController()
                            .setModeLocked();
                    zoomToMarkers();
                }
            }
            // This runs after the markers have been rebuilt, so an empty markerByBill means the
            // list passed in had no bills.
            if (forceShow && markerByBill.isEmpty()) {
                onNoBills();
            }
        }

        /**
         * A count of 0 hides the badge, and the page indicator appears only when there are two or
         * more bills.
         */
        private void updateCount(int count) {
            if (count == 0) {
                mBillCount.setVisibility(View.GONE);
            } else {
                mBillCount.setText(String.valueOf(count));
                mBillCount.setVisibility(View.VISIBLE);
            }
            mBillTipView.updateCount(count);
            mPageIndicator.setVisibility(count <= 1 ? View.GONE : View.VISIBLE);
        }

        /**
         * Keeps the selection across a reload by matching the bill shown before the update against
         * the new list by id.
         */
        private void updatePager(List<SimpleBill> bills, boolean adjustVisibility) {
            SimpleBill highlight = findSameBill(bills, currentBill());
            pagerAdapter.setItems(bills);
            if (highlight != null) {
                showBill(highlight);
            }

            boolean visible = mBillPagerLayout.getVisibility() == View.VISIBLE;
            // The panel stays open if it was open, or opens when adjustVisibility is set. In both
            // cases pagerAdapter.getCount() must be above zero.
            boolean next = visible || adjustVisibility;
            next = next && pagerAdapter.getCount() > 0;

            mBillPagerLayout.setVisibility(next ? View.VISIBLE : View.GONE);
            // onPanelToggled fires only when the visibility actually changed. For example, if the
            // panel was open and the new list is empty, next becomes false and
            // onPanelToggled(false) is called.
            if (visible ^ next) {
                onPanelToggled(next);
            }

            if (next) {
                // The post runs after layout, when mBillPager.getTop() gives the pager's final
                // position as the camera's bottom padding.
                mBillPager.post(new Runnable() {
                    @Override
                    public void run() {
                        CameraController.getInstance().setBottomPadding(mBillPager.getTop());
                    }
                });
            }
        }

        /**
         * Returns the new list's object with the same id so that the marker and pager lookups find
         * it. If no id matches, the old object itself is returned, and a null bill gives null.
         */
        private SimpleBill findSameBill(List<SimpleBill> bills, SimpleBill bill) {
            if (bill != null) {
                for (SimpleBill b : bills) {
                    if (TextUtils.equals(bill.id, b.id)) {
                        return b;
                    }
                }
            }
            return bill;
        }

        abstract void onNoBills();

        private void showEmptyDialog() {
            new android.support.v7.app.AlertDialog.Builder(getContext())
                    .setMessage(R.string.no_parking_order)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }

        private void refreshMarkers(List<SimpleBill> bills) {
            // All old markers are removed from the map first, so the rebuild never draws
            // duplicates.
            for (Marker marker : markers) {
                marker.remove();
            }

            markerByBill.clear();
            markers.clear();

            // bills at the same location share one marker
            Map<Object, List<SimpleBill>> billsByGps = new android.support.v4.util.ArrayMap<>();

            // Every bill must have a park here, since park.gps is read without a null check. For
            // example, three bills where two share a gps value give two markers and three
            // markerByBill entries.
            for (SimpleBill bill : bills) {
                List<SimpleBill> billList = billsByGps.get(bill.park.gps);

                if (billList == null) {
                    billList = new ArrayList<>();
                    billsByGps.put(bill.park.gps, billList);
                }
                billList.add(bill);
            }

            for (List<SimpleBill> billList : billsByGps.values()) {
                MarkerOptions options = new MarkerOptions()
                        .anchor(0.5f, 1)
                        .icon(MarkerIconHelper.createMarkerDescriptor(getContext(), false))
                        .position(LocationUtils.parseLatLng(billList.get(0).park.gps));
                Marker marker = map.addMarker(options);
                // The MarkerTag holds the group, which lets setMarkerSelected recognise the
                // markers that it can toggle.
                marker.setObject(new MarkerTag(billList));
                for (SimpleBill bill : billList) {
                    markerByBill.put(bill, marker);
                }
                markers.add(marker);
            }
        }

        /**
         * Called only with a non-empty list. It picks the first bill, in distance order, whose
         * park code equals the filter, and falls back to the nearest bill when none matches or no
         * filter is set.
         */
        private void selectFirst(List<SimpleBill> bills) {
            if (!TextUtils.isEmpty(filter)) {
                SimpleBill bill = null;
                for (SimpleBill item : bills) {
                    if (filter.equals(item.park.code)) {
                        bill = item;
                        break;
                    }
                }
                showBill(bill == null ? bills.get(0) : bill);
            } else {
                showBill(bills.get(0));
            }
        }

        /**
         * A single marker is centered at zoom 16, while two or more are fitted into view together.
         */
        private void zoomToMarkers() {
            if (!markerByBill.isEmpty()) {
                if (markers.size() == 1) {
                    Marker marker = markers.get(0);
                    moveCamera(marker);
                } else {
                    LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                    for (Marker marker : markers) {
                        bounds = bounds.include(marker.getPosition());
                    }
                    fitBounds(bounds);
                }
            }
        }

        /**
         * Uses the first marker's icon width as the left and right padding. The top padding is its
         * height plus the first value from getVisibleRange, and the second value is used as the
         * bottom padding.
         */
        private void fitBounds(LatLngBounds.Builder bounds) {
            Marker marker = markers.get(0);
            BitmapDescriptor descriptor = marker.getIcons().get(0);
            int margin = descriptor.getWidth();
            int padding = descriptor.getHeight();
            int[] range = CameraController.getInstance().getVisibleRange();
            CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bounds.build(), margin, margin, padding + range[0], range[1]);
            map.animateCamera(update);
        }

        @Override
        public void showLoading() {
            mBillsProgressBar.setVisibility(View.VISIBLE);
            mShowBillsIcon.setVisibility(View.GONE);
            // The count badge stays hidden after hideLoading until updateCount runs again.
            mBillCount.setVisibility(View.GONE);
        }

        @Override
        public void hideLoading() {
            mBillsProgressBar.setVisibility(View.GONE);
            mShowBillsIcon.setVisibility(View.VISIBLE);
        }

        /**
         * When visible is true, onNoBills runs first. In either case the panel's current state is
         * then reported again.
         */
        @Override
        public void updateVisibility(boolean visible) {
            if (visible) {
                onNoBills();
            }
            onPanelToggled(mBillPagerLayout.getVisibility() == View.VISIBLE);
        }

        /**
         * Acts only while a marker is selected. It removes the pager's current bill from the
         * adapter's own list and hides the panel. The map marker is deleted only when no other
         * bill still maps to it, and the selected marker is treated as that bill's marker.
         */
        public void removeBill() {
            if (selectedMarker != null) {
                SimpleBill bill = pagerAdapter.getItem(mBillPager.getCurrentItem());
                pagerAdapter.getItems().remove(bill);
                pagerAdapter.notifyDataSetChanged();
                mBillPagerLayout.setVisibility(View.GONE);
                Marker marker = markerByBill.remove(bill);
                if (!markerByBill.values().contains(marker)) {
                    markers.remove(marker);
                    selectedMarker.remove();
                    selectedMarker.destroy();
                    selectedMarker = null;
                }

                updateCount(getBills().size());
            }
        }

        /**
         * Returns null when the pager is empty or the panel is hidden. This way, a reload restores
         * a selection only if the panel was showing one.
         */
        private SimpleBill currentBill() {
            return pagerAdapter.getCount() != 0 && mBillPagerLayout.getVisibility() == View.VISIBLE ? pagerAdapter.getItem(mBillPager.getCurrentItem()) : null;
        }

        /**
         * Hides the markers without removing them, so showMarkers can bring the same set back.
         */
        @Override
        public void hideMarkers() {
            for (Marker marker : markers) {
                marker.setVisible(false);
            }
        }

        @Override
        public void showMarkers() {
            for (Marker marker : markers) {
                marker.setVisible(true);
            }
        }

        @Override
        public void setFilter(String val) {
            filter = val;
        }

        @Override
        public String getFilter() {
            return filter;
        }

    }
}
