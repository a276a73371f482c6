/*
 * Builds the area filter choices for NearbyListFragment from the city list response. Each record
 * becomes a City named by its name field, with an empty area list, and the result goes to the
 * fragment.
 */
package com.dortatec.app.parks;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.parks.objects.Area;
import com.dortatec.app.parks.objects.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域筛选列表：每个城市一项，区域编码为城市 id.
 */
class FilterDataCallback extends DataCallback {

    private final NearbyListFragment fragment;

    FilterDataCallback(NearbyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onRecords(JSONArray records) {
        final List<Area> areas = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            final JSONObject city = records.getJSONObject(i);
            // fastjson's getIntValue yields 0 when id is absent, so such a city gets code 0.
            areas.add(new City(city.getString("name"), city.getIntValue("id"), new ArrayList()));
        }
        fragment.setFilterList(areas);
    }

    @Override
    public void onFailure(ApiResponse response) {
        // 没有区域列表时仍可不按区域查看
    }
}
