/*
 * Plans a driving route from a given location to the park position the view holds. initRouteSearch
 * must run before planRoute. planRoute shows progress, runs the blocking search on an I/O thread,
 * and delivers the result and completion to the view on the main thread. A search that throws
 * yields a null result, which the view reports as a failed plan.
 */
package com.dortatec.app.parks.route;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.dortatec.app.R;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.NextSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

interface RoutePlanPresenter extends BasePresenter<RoutePlanView> {

    void initRouteSearch(Context mContext);

    /**
     * The given location is the route's start; the destination comes from
     * getView().getParkPosition().
     */
    void planRoute(AMapLocation endPoint);

    class RoutePlanPresenterImpl extends BasePresenter.Impl<RoutePlanView> implements RoutePlanPresenter {
        private RouteSearch routeSearch;

        protected RoutePlanPresenterImpl(RoutePlanView view) {
            super(view);
        }

        @Override
        public void initRouteSearch(Context context) {
            routeSearch = new RouteSearch(context);
        }

        @Override
        public void planRoute(AMapLocation startPoint) {
            getView().showProgress(R.string.msg_route_planing);
            // Requires showPark to have set the park position first.
            final LatLng parkPosition = getView().getParkPosition();
            final LatLonPoint start = new LatLonPoint(startPoint.getLatitude(), startPoint.getLongitude());
            final LatLonPoint end = new LatLonPoint(parkPosition.latitude, parkPosition.longitude);
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
            // The query sets only the start and end; its remaining arguments are 0, null, null and
            // an empty string.
            Observable
                    .just(new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, ""))
                    .map(new Func1<RouteSearch.DriveRouteQuery, DriveRouteResult>() {
                        @Override
                        public DriveRouteResult call(RouteSearch.DriveRouteQuery driveRouteQuery) {
                            DriveRouteResult result = null;
                            try {
                                // calculateDriveRoute is synchronous, which is why this map step
                                // is subscribed on Schedulers.io().
                                result = routeSearch.calculateDriveRoute(driveRouteQuery);
                            } catch (AMapException ignore) {
                            }
                            // An AMapException leaves result null. The subscriber then passes null
                            // to showRoute, which shows the failure message.
                            return result;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NextSubscriber() {
                        @Override
                        public void onNext(Object result) {
                            onRouteResult((DriveRouteResult) result);
                        }

                        public void onRouteResult(DriveRouteResult driveRouteResult) {
                            getView().showRoute(driveRouteResult);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            // Runs after onNext, so the view hears of completion only after the
                            // route has been shown.
                            getView().onComplete();
                        }
                    });
        }
    }
}
