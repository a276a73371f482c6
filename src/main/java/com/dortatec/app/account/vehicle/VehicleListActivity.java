/*
 * Lists the user's vehicles in a footer list fragment hosted by a generic fragment activity. When
 * its view is created, the fragment fills its list from the cached Vehicle list and refreshes the
 * adapter. On every resume it sends a VEHICLE_LIST request to LoadVehiclesCallback. The adapter,
 * the callback and the edit and delete listeners are each constructed with the fragment.
 */
package com.dortatec.app.account.vehicle;

import android.os.Bundle;
import android.view.View;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.R;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.widget.FooterListFragment;
import com.dortatec.widget.template.FragmentSupportActivity;

import java.util.ArrayList;
import java.util.List;

public class VehicleListActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.label_my_vehicle);
        addFragment(new VehicleNumberListFragment());
    }

    public static class VehicleNumberListFragment extends FooterListFragment {

        /**
         * Raw list owned by the fragment. The cached entries are appended to it before the adapter
         * is refreshed.
         */
        final List vehicles = new ArrayList();
        final VehicleListAdapter adapter = new VehicleListAdapter(this);

        private final VehicleListCallback dataListener = new LoadVehiclesCallback(this, false);

        public VehicleNumberListFragment() {
        }

        @Override
        public void onResume() {
            // onResume follows onViewCreated, so the cached rows are shown first and the server
            // response comes later. The request is sent again on every return to this screen.
            super.onResume();
            ApiRequest.send(ApiUrls.VEHICLE_LIST, dataListener);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mList.setAdapter(adapter);

            final List<Vehicle> cacheList =
                    ListCache.get(Vehicle.class);
            // Appends to whatever the list already holds; it is not cleared first.
            vehicles.addAll(cacheList);
            adapter.refresh();
        }

        final View.OnClickListener onEditClick = new EditClickListener(this);

        final View.OnClickListener onDeleteClick = new DeleteClickListener(this);

    }

}
