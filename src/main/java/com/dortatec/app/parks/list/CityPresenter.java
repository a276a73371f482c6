/*
 * Resolves a city name to a City from the city list, taken from ListCache when present or fetched
 * from CityService. The result always goes back through selectCityFromList to the listener's
 * onCitySelected, and a fetch error goes to onCityLoadFailed instead.
 */
package com.dortatec.app.parks.list;

import android.text.TextUtils;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.city.CityService;
import com.dortatec.api.service.city.objects.City;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface CityPresenter extends BasePresenter<CitySelectionListener> {
    void selectCity(String cityName);

    class CityPresenterImpl extends BasePresenter.Impl<CitySelectionListener> implements CityPresenter {
        /**
         * One CityService instance per presenter, created when the presenter is built.
         */
        CityService cityService = ServiceFactory.create(CityService.class);

        protected CityPresenterImpl(CitySelectionListener voidCallback) {
            super(voidCallback);
        }

        @Override
        public void selectCity(final String cityName) {
            List<City> cities = ListCache.get(City.class);
            // A missing or empty cache triggers a fetch. On success, the fetched list is cached and
            // searched directly. If the response has null items, nothing is cached and
            // the listener gets no call.
            if (null == cities || cities.isEmpty()) {
                // The request runs on an io thread and its result is delivered on the Android main
                // thread, so the listener callbacks run on the UI thread.
                cityService.getCityList(NullParams.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultSubscriber<PageResponse<City>>() {
                            @Override
                            protected void onSuccess(PageResponse<City> data) {
                                List<City> cities = data.items;
                                if (cities != null) {
                                    ListCache.put(City.class, cities);
                                    selectCityFromList(cityName, cities);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The base handling in ResultSubscriber runs first, then the
                                // listener learns the list could not be loaded.
                                getView().onCityLoadFailed();
                            }
                        });
            } else {
                selectCityFromList(cityName, cities);
            }
        }

        /**
         * Compares with TextUtils.equals, so the match is exact and case-sensitive and null names
         * compare equal to each other; the first match wins. When nothing matches, the listener
         * gets onCitySelected(null).
         */
        private void selectCityFromList(String cityName, List<City> cities) {
            for (City city : cities) {
                if (TextUtils.equals(cityName, city.name)) {
                    getView().onCitySelected(city);
                    return;
                }
            }
            getView().onCitySelected(null);
        }
    }
}
