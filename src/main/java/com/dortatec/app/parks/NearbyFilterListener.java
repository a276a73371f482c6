/*
 * Connects FilterPanel to NearbyListFragment: any filter change makes the fragment reload its
 * list.
 */
package com.dortatec.app.parks;

/**
 * 筛选条件改变后重新加载附近停车场.
 */
class NearbyFilterListener implements OnFilterChangedListener {

    private final NearbyListFragment fragment;

    NearbyFilterListener(NearbyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterChanged() {
        fragment.reload();
    }
}
