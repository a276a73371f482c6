/*
 * Hosts the park list by adding a new ParkListFragment from onCreate through
 * FragmentSupportActivity.addFragment.
 */
package com.dortatec.app.parks.list;

import android.os.Bundle;

import com.dortatec.widget.template.FragmentSupportActivity;

public class ParkListActivity extends FragmentSupportActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new ParkListFragment());
    }
}
