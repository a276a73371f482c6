// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Marker): keeps the marker's state.
package com.amap.api.maps.model;

import java.util.ArrayList;

public final class Marker {
    private LatLng position;
    private final ArrayList<BitmapDescriptor> icons = new ArrayList<>();
    private float anchorU;
    private float anchorV;
    private final String title;
    private Object object;
    private boolean visible = true;
    private boolean removed;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        setIcon(options.getIcon());
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        title = options.getTitle();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setIcon(BitmapDescriptor icon) {
        icons.clear();
        if (icon != null) {
            icons.add(icon);
        }
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public String getTitle() {
        return title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The stand-in draws the markers in the order they were added. */
    public void setToTop() {
    }

    /**
     * Only sets a flag, while the SDK's remove also takes the marker off the map.
     */
    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void destroy() {
        remove();
        icons.clear();
    }
}
