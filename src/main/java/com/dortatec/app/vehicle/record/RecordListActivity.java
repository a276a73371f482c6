/*
 * Hosts the parking record list. The launching intent's extras, including the vehicle under
 * "extra-data", become the arguments of a new RecordListFragment.
 */
package com.dortatec.app.vehicle.record;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.widget.template.FragmentSupportActivity;

public class RecordListActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_parking_record);

        final Bundle extras = getIntent().getExtras();
        final RecordListFragment fragment = new RecordListFragment();
        fragment.setArguments(extras);
        addFragment(fragment);
    }
}
