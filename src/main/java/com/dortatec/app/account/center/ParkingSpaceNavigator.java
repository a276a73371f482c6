package com.dortatec.app.account.center;

import android.app.Activity;
import android.content.Intent;

import com.dortatec.api.service.parkingmarket.objects.ParkingSpace;
import com.dortatec.app.parkingmarket.rentablepark.list.RentableParkListActivity;
import com.dortatec.app.parkingmarket.space.list.SpaceListActivity;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

interface ParkingSpaceNavigator extends ProgressCallback {

    void openSpaceList(List<ParkingSpace> spaceList, String eTag);

    class ParkingSpaceNavigatorImpl extends ActivityProgressCallback implements ParkingSpaceNavigator {

        public ParkingSpaceNavigatorImpl(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void openSpaceList(List<ParkingSpace> spaceList, String eTag) {
            final Activity activity = getActivity();

            if (spaceList == null || spaceList.isEmpty()) {
                // 没有场地，直接进入【场地列表】界面
                activity.startActivity(new Intent(activity, RentableParkListActivity.class));
            } else {
                // 已有场地，直接进入【场地列表管理】界面
                final Intent intent = new Intent(activity, SpaceListActivity.class);
                intent.putExtra("extra-data", (ArrayList<ParkingSpace>) spaceList);
                intent.putExtra("extra-e-tag", eTag);
                activity.startActivity(intent);
            }

        }

    }

}
