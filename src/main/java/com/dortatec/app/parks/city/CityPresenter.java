/*
 * Loads the three data sets for the city screen and hands them to CityView. History is loaded at
 * once on the caller's thread; hot cities and the full list come from CityService on an io thread
 * and are delivered on the main thread. The full list is shown first from ListCache, then
 * refreshed from the server: a non-empty answer replaces the cache, while an empty answer, a
 * failure or an error shows the cache again. sortAndGroup turns a flat list into letter groups.
 */
package com.dortatec.app.parks.city;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.city.CityService;
import com.dortatec.api.service.city.objects.City;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.cache.history.History;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface CityPresenter extends BasePresenter<CityView> {

    void loadHotCities();

    void showHistory(History history);

    void loadAllCities();

    class CityPresenterImpl extends BasePresenter.Impl<CityView> implements CityPresenter {
        private CityService cityService = ServiceFactory.create(CityService.class);

        public CityPresenterImpl(CityView view) {
            super(view);
        }

        @Override
        public void showHistory(History history) {
            // Fills the given History in place, so the activity's own field sees the loaded
            // entries too.
            history.load();
            getView().onHistoryCities(history);
        }

        @Override
        public void loadHotCities() {
            // 显示热门城市
            cityService.getCityList(NullParams.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<PageResponse<City>>() {
                        @Override
                        protected void onSuccess(PageResponse<City> data) {
                            // A null list shows nothing and leaves the hot grid empty.
                            if (null != data.items) {
                                getView().onHotCities(data.items);
                            }
                        }
                    });
        }

        @Override
        public void loadAllCities() {
            // 首先使用缓存显示。
            loadCachedCities();

            // 然后请从服务器更新。
            cityService.getCity(NullParams.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<PageResponse<City>>() {

                        @Override
                        protected void onSuccess(PageResponse<City> response) {
                            final List<City> cities = response.items;
                            if (null != cities && !cities.isEmpty()) {
                                // The cache is written first; sortAndGroup then sorts this same
                                // list in place.
                                ListCache.put(City.class, cities);
                                sortAndGroup(cities);
                            } else {
                                // An empty server list falls back to the cache, drawing the cached
                                // list a second time.
                                loadCachedCities();
                            }
                        }

                        @Override
                        protected void onFailure(String code, String content) {
                            // The default handling runs first, then the cached list is drawn
                            // again.
                            super.onFailure(code, content);
                            loadCachedCities();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            loadCachedCities();
                        }
                    });
        }

        private void loadCachedCities() {
            // Sorts whatever list object the cache returns, in place.
            sortAndGroup(ListCache.get(City.class));
        }

        private void sortAndGroup(final List<City> cities) {
            try {
                // Sorting by pinyin puts both the letters and each letter's cities in order.
                Collections.sort(cities, new Comparator<City>() {
                    @Override
                    public int compare(City lhs, City rhs) {
                        return lhs.pinyin.compareTo(rhs.pinyin);
                    }
                });
                // Sized for 26 keys; the map grows if more first characters turn up.
                final android.support.v4.util.ArrayMap<String, List<City>> extending = new android.support.v4.util.ArrayMap<>(26);
                final List<String> letters = new ArrayList<>(26);
                for (City city : cities) {
                    // The first pinyin character is the group key; "abc" and "axe" both go under
                    // "a".
                    final String letter = city.pinyin.substring(0, 1);
                    List<City> cityItems = extending.get(letter);
                    if (null == cityItems) {
                        cityItems = new ArrayList<>();
                        extending.put(letter, cityItems);
                        // New letters are appended in sorted order, so letters index i names group
                        // i.
                        letters.add(letter);
                    }
                    cityItems.add(city);
                }

                getView().onAllCities(letters, extending);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
