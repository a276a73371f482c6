/*
 * Callback for city resolution: the matched City or null when the name is not found, or a failure
 * to load the city list.
 */
package com.dortatec.app.parks.list;

import com.dortatec.api.service.city.objects.City;
import com.dortatec.app.support.LifecycleCallback;

interface CitySelectionListener extends LifecycleCallback{
    void onCitySelected(City city);

    void onCityLoadFailed();
}
