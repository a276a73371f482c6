/*
 * Hosts RentableParkResultFragment under a search-result title. The launching intent's extras
 * become the fragment's arguments, so the fragment can read the search keyword. MarketHelper and
 * MarketHelperCompat registrations are paired across onCreate and onDestroy.
 */
package com.dortatec.app.parkingmarket.rentablepark.searchresult;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.MarketHelper;
import com.dortatec.app.parkingmarket.MarketHelperCompat;
import com.dortatec.widget.template.FragmentSupportActivity;

public class SearchResultActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_search_result);
        setContainerBackground(android.R.color.white);

        final RentableParkResultFragment resultFragment = new RentableParkResultFragment();
        // getExtras returns null when no extras were sent, and the fragment then has no arguments.
        resultFragment.setArguments(getIntent().getExtras());
        addFragment(resultFragment);

        MarketHelper.register(this);
        MarketHelperCompat.register(this);
    }

    @Override
    protected void onDestroy() {
        MarketHelper.unregister(this);
        MarketHelperCompat.unregister(this);
        super.onDestroy();
    }
}
