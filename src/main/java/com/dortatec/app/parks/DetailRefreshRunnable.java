/*
 * When run, this starts the detail screen's refresh layout refreshing on its own.
 */
package com.dortatec.app.parks;

/**
 * 延时刷新停车场详情.
 */
class DetailRefreshRunnable implements Runnable {

    private final ParkingDetailActivity activity;

    DetailRefreshRunnable(ParkingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
