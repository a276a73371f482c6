/*
 * Specialises the shared park search screen for rentable parks. It supplies the rentable-park
 * match presenter, the RENTABLE_PARK history bucket and SearchResultActivity as the result screen.
 * As in the other market screens, registration with MarketHelper and MarketHelperCompat is paired
 * across onCreate and onDestroy.
 */
package com.dortatec.app.parkingmarket.rentablepark.search;

import android.app.Activity;
import android.os.Bundle;

import com.dortatec.app.cache.history.History;
import com.dortatec.app.parkingmarket.MarketHelper;
import com.dortatec.app.parkingmarket.MarketHelperCompat;
import com.dortatec.app.parkingmarket.rentablepark.searchresult.SearchResultActivity;
import com.dortatec.app.parks.search.MatchPresenter;
import com.dortatec.app.parks.search.SearchParkActivity;

public class SearchRentableParkActivity extends SearchParkActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MarketHelper.register(this);
        MarketHelperCompat.register(this);
    }

    @Override
    protected void onDestroy() {
        MarketHelper.unregister(this);
        MarketHelperCompat.unregister(this);
        super.onDestroy();
    }

    @Override
    protected MatchPresenter submitSearch() {
        // Each call builds a new presenter bound to this activity as its MatchView.
        return new RentableParkSearchPresenter(this);
    }

    @Override
    protected History.Type getHistoryType() {
        return History.Type.RENTABLE_PARK;
    }

    @Override
    protected Class<? extends Activity> getResultActivityClass() {
        return SearchResultActivity.class;
    }
}
