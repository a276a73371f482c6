/*
 * Base for park searches: on success fastjson converts the data's records array into ParkRecord
 * objects for onParkings. Failure handling is not defined here.
 */
package com.dortatec.app.parks;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.parks.objects.ParkRecord;

import java.util.List;

/**
 * 停车场搜索的结果：成功时交出停车场记录.
 */
abstract class ParkingSearchCallback implements ApiCallback {

    @Override
    public void onSuccess(ApiResponse response) {
        onParkings(response.getData().getJSONArray("records").toJavaList(ParkRecord.class));
    }

    protected abstract void onParkings(List<ParkRecord> parkings);
}
