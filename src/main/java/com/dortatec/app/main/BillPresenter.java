/*
 * Loads the bills near the user's position and hands them to a BillView, on top of the bill-detail
 * presenter it extends. loadBills formats the position and starts one request on an IO thread,
 * then handles the reply on the main thread. There, bills without a usable park location are
 * removed before display. A loading flag shared with the callbacks drops any call made while a
 * request is running. lastCity is compared with the value of AppSession.getToken() and, when it
 * changes, forces a full redraw and refit.
 */
package com.dortatec.app.main;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.bill.objects.SimpleBill;
import com.dortatec.api.service.city.params.GPSParams;
import com.dortatec.app.AppSession;
import com.dortatec.app.bill.detail.BillDetailPresenter;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface BillPresenter extends BillDetailPresenter<BillView>, BasePresenter<BillView> {
    void loadBills(LatLng userLatLng, boolean forceReload, boolean forceFitBounds);

    class BillPresenterImpl extends BillDetailPresenter.BillDetailPresenterImpl<BillView> implements BillPresenter {

        /**
         * Set when a request starts; while it is set, loadBills returns at once, so repeat calls
         * are dropped rather than queued.
         */
        private boolean loading;
        /**
         * Value of AppSession.getToken() seen at the last successful load; it starts null, so the
         * first success with a non-null value counts as a change.
         */
        private String lastCity;

        protected BillPresenterImpl(BillView view) {
            super(view);
        }

        @Override
        public void loadBills(LatLng userLatLng, final boolean forceReload, final boolean forceFitBounds) {
            if (loading) return;
            getView().showLoading();
            final String gps = LocationUtils.formatLatLng(userLatLng);
            loading = true;
            billApi.getNearbyBills(new GPSParams().userGPS(gps))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<PageResponse<SimpleBill>>() {
                        @Override
                        protected void onSuccess(PageResponse<SimpleBill> response) {
                            removeInvalidBills(response.items);

                            final String city = AppSession.getToken();
                            // Example: lastCity "A" and token "B" give true, so showBills reloads
                            // and refits even when both force flags are false.
                            boolean changeCity = !TextUtils.equals(lastCity, city);

                            getView().showBills(response.items,
                                    forceReload || changeCity,
                                    forceFitBounds || changeCity);
                            // Stored only after showBills, so the comparison above uses the
                            // previous load's value.
                            lastCity = city;
                        }

                        @Override
                        protected void onFailure(String code, String message) {
                            super.onFailure(code, message);
                            // A failed reply still tells the view to update visibility, with the
                            // same forceReload flag the request was made with.
                            getView().updateVisibility(forceReload);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            loading = false;
                            getView().hideLoading();
                            getView().updateVisibility(forceReload);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            // The flag and the spinner are cleared here and in onError, so another
                            // load can start only after the request ends.
                            loading = false;
                            getView().hideLoading();
                        }
                    });

        }

        /**
         * Filters the list in place through its iterator, which allows removal during the walk; a
         * null list is left as is.
         */
        private void removeInvalidBills(List<SimpleBill> list) {
            if (null == list) return;
            Iterator<SimpleBill> iter = list.iterator();
            while (iter.hasNext()) {
                SimpleBill bill = iter.next();
                /* 剔除位置信息不完整的订单 */
                if ((null == bill.park) || (null == LocationUtils.parseLatLng(bill.park.gps))) {
                    iter.remove();
                }
            }
        }
    }
}
