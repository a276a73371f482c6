/*
 * Callbacks the city presenter uses to hand the screen its history, hot cities and letter-grouped
 * full list.
 */
package com.dortatec.app.parks.city;

import android.support.v4.util.ArrayMap;

import com.dortatec.api.service.city.objects.City;
import com.dortatec.app.cache.history.History;
import com.dortatec.app.support.LifecycleCallback;

import java.util.List;

interface CityView extends LifecycleCallback {
    void onHotCities(List<City> items);

    void onHistoryCities(History history);

    void onAllCities(List<String> letters, ArrayMap<String, List<City>> cityMap);
}
