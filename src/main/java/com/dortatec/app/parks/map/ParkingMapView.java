/*
 * Map view that shows a parking lot's name, address and free-space count in a custom info window
 * when a marker carrying a ParkRecord is tapped, and opens that lot's detail screen when the
 * window is clicked. Callers switch the window and its click handling on or off through the two
 * setters, which register this view with the map. getRadius turns the visible map area into a
 * distance by measuring from the camera target to the map point under the top-center of the
 * screen, which is fixed once at construction.
 */
package com.dortatec.app.parks.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.Marker;
import com.dortatec.app.R;
import com.dortatec.app.parks.ParkingDetailActivity;
import com.dortatec.app.parks.objects.ParkRecord;

public class ParkingMapView extends BaseMapView implements AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener {

    private Point centerPoint;

    public ParkingMapView(Context context) {
        super(context);
        initCenterPoint(context);
    }

    public ParkingMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCenterPoint(context);
    }

    private void initCenterPoint(Context context){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Top-center of the display in pixels, e.g. (540, 0) on a 1080-pixel-wide screen;
        // getRadius measures to the map point under it.
        centerPoint = new Point(metrics.widthPixels/2,0);
    }

    public void setInfoWindowEnabled(boolean enabled) {
        // Enabling also makes this view the marker click listener, but only when
        // markerClickListener is null.
        if (enabled && markerClickListener == null) {
            aMap.setOnMarkerClickListener(this);
        }
        aMap.setInfoWindowAdapter(enabled ? this : null);
    }

    public void setInfoWindowClickEnabled(boolean enabled) {
        aMap.setOnInfoWindowClickListener(enabled ? this : null);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View layout = null;
        if (marker.getObject() == null){
            return layout;
        }

        // Any non-null marker object is cast to ParkRecord here, so markers must carry only
        // ParkRecord objects or null.
        ParkRecord parkRecord = (ParkRecord) marker.getObject();
        layout = View.inflate(getContext(), R.layout.pop_info_window, null);
        TextView tvName = (TextView) layout.findViewById(R.id.name);
        TextView tvAddress = (TextView) layout.findViewById(R.id.address);
        TextView tvEmpty = (TextView) layout.findViewById(R.id.empty);

        tvName.setText(parkRecord.getPark().getName());
        tvAddress.setText(parkRecord.getPark().getAddress());

        tvEmpty.setText(String.valueOf(parkRecord.getSpace().getEmpty()));
        tvEmpty.setTextColor(ParkColors.getEmptyColor(getContext(), parkRecord));

        // Records the marker whose window was built last.
        activeMarker = marker;

        return layout;
    }

    public int getRadius(){
        // Straight-line distance in meters between the two map points, truncated to int.
        return (int) AMapUtils.
                calculateLineDistance(aMap.getCameraPosition().target,aMap.getProjection().
                        fromScreenLocation(centerPoint));
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Object objects = marker.getObject();
        if (objects != null && objects instanceof ParkRecord) {
            // The view's context must be an Activity for this cast to succeed.
            ParkingDetailActivity.start((Activity) getContext(),(ParkRecord) objects);
        }
    }
}
