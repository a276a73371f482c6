/*
 * Shows search results as markers on a map and puts a list button in the title bar while visible.
 * Records arrive through setRecords: if the map already exists they are redrawn at once, otherwise
 * onViewCreated draws them after setting up the map. The map view is created in code as the
 * fragment's whole view, and each lifecycle call is passed on to it.
 */
package com.dortatec.app.parks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortatec.app.R;
import com.dortatec.app.parks.map.DefaultMarkerListener;
import com.dortatec.app.parks.map.MarkerListener;
import com.dortatec.app.parks.map.ParkingMapView;
import com.dortatec.app.parks.map.ParkingMarkerRenderer;
import com.dortatec.app.parks.objects.ParkRecord;
import com.dortatec.widget.LoadingFragment;
import com.dortatec.widget.TitleBarActivity;

import java.util.List;

public class SearchResultMapFragment extends LoadingFragment {

    /**
     * May be set before the view exists; onViewCreated draws whatever is here then.
     */
    private List<ParkRecord> records;
    /**
     * Created in onCreateView; the lifecycle overrides pass their calls to it.
     */
    private ParkingMapView mapView;

    public static SearchResultMapFragment newInstance()
    {
        return new SearchResultMapFragment();
    }

    private View.OnClickListener listButtonListener = new ShowListClickListener(this);

    /**
     * Used only for the first drawing in onViewCreated; redraws in setRecords use a
     * ParkingMarkerRenderer instead.
     */
    private MarkerListener markerListener = new DefaultMarkerListener();

    private void showListButton()
    {
        // Only the visible tab sets the title action, since the list fragment uses the same slot
        // for its map button.
        if (!isHidden())
        {
            TitleBarActivity.from(getActivity()).setFirstAction(true, R.drawable.icon_list, listButtonListener);
        }
    }

    public void setRecords(List<ParkRecord> records)
    {
        this.records = records;
        // A map already drawn is redrawn with these records; otherwise onViewCreated draws them.
        if (mapView != null)
        {
            mapView.showParkings(new ParkingMarkerRenderer(), records);
            mapView.showAllMarkers();
        }
    }

    protected void onShow()
    {
        showListButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The map view is the fragment's root view; no layout is inflated.
        mapView = new ParkingMapView(getActivity());
        return mapView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // The button is set only when the fragment becomes visible, not when it is hidden.
        if (!hidden)
        {
            onShow();
        }
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mapView.onResume();
        // A resume while hidden leaves the title bar action alone.
        if (!isHidden()) onShow();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The map must get onCreate with the saved state before init and the control settings.
        mapView.onCreate(savedInstanceState);
        mapView.init();

        mapView.setMyLocationEnabled(true);
        mapView.setZoomControlsEnabled(true);
        mapView.setScaleControlsEnabled(true);
        mapView.setCompassEnabled(false);
        mapView.setLocateButtonEnabled(true);
        mapView.setZoomGesturesEnabled(true);
        // In the activity's flow, setRecords runs in the same step that adds this fragment, before
        // the transaction commits, so records is already set here; showAllMarkers then fits all of
        // them in view.
        mapView.addMarkers(markerListener, records);
        mapView.showAllMarkers();
    }
}
