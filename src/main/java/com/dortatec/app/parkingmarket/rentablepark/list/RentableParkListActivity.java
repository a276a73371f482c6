/*
 * Hosts the unfiltered rentable park list in a white container under a custom action bar that has
 * back and search buttons. The search button opens SearchRentableParkActivity. MarketHelper and
 * MarketHelperCompat are registered in onCreate and unregistered in onDestroy before
 * super.onDestroy, so each registration is paired with its removal.
 */
package com.dortatec.app.parkingmarket.rentablepark.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.MarketHelper;
import com.dortatec.app.parkingmarket.MarketHelperCompat;
import com.dortatec.app.parkingmarket.rentablepark.search.SearchRentableParkActivity;
import com.dortatec.widget.template.FragmentSupportActivity;

public class RentableParkListActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerBackground(android.R.color.white);
        addFragment(new RentableParkListFragment());
        MarketHelper.register(this);
        MarketHelperCompat.register(this);
    }

    @Override
    protected void initActionBar() {
        final ActionBar supportActionBar = getSupportActionBar();
        // Without a support action bar, neither the back button nor the search button gets wired.
        if (supportActionBar != null) {
            // Passing DISPLAY_SHOW_CUSTOM alone clears the other display flags, so only the custom
            // layout is shown.
            supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            supportActionBar.setCustomView(R.layout.action_bar_rentable_park_list);
            supportActionBar.show();
            final View actionBarView = supportActionBar.getCustomView();
            // 设置返回按钮
            actionBarView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button just closes this screen.
                    finish();
                }
            });
            // 设置搜索按钮
            actionBarView.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Search is a separate activity; its results screen is SearchResultActivity.
                    startActivity(new Intent(RentableParkListActivity.this, SearchRentableParkActivity.class));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        MarketHelper.unregister(this);
        MarketHelperCompat.unregister(this);
        super.onDestroy();
    }
}
