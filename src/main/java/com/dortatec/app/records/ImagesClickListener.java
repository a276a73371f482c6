/*
 * Collects the capture images from a parking record's entry and exit, in that order, and opens the
 * image viewer with them.
 */
package com.dortatec.app.records;

import android.view.View;

import com.dortatec.widget.ImageShowingActivity;

import java.util.ArrayList;

/**
 * 查看入场和出场的抓拍图片.
 */
class ImagesClickListener implements View.OnClickListener {

    private final RecordDetailActivity activity;
    private final UserParkRecord record;

    ImagesClickListener(RecordDetailActivity activity, UserParkRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        final ArrayList<String> images = new ArrayList<>();
        // Either passage may be missing, and a passage may have no image. Both cases are skipped,
        // so the list holds zero, one or two entries.
        for (TrafficRecord traffic : new TrafficRecord[]{record.getInTraffic(), record.getOutTraffic()}) {
            if (traffic != null && traffic.getImage() != null) {
                images.add(traffic.getImage());
            }
        }
        ImageShowingActivity.showRecord(activity, images);
    }
}
