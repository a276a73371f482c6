/*
 * List variant without a keyword: each page request goes to the presenter with only the stored
 * location.
 */
package com.dortatec.app.parkingmarket.rentablepark.list;

import com.dortatec.app.parkingmarket.rentablepark.RentableParkFragment;

public class RentableParkListFragment extends RentableParkFragment {

    @Override
    protected void fetchPage(int page, int perPage, String currentLocation) {
        presenter.loadPage(page, perPage, currentLocation);
    }
}
