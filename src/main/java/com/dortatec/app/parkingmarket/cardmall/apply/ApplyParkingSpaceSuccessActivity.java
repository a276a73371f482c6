/*
 * Confirmation screen shown after a successful application. Both the back view and any other call
 * to finish go through the overridden finish, which resets MarketHelper and returns to the space
 * list.
 */
package com.dortatec.app.parkingmarket.cardmall.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.MarketHelper;
import com.dortatec.app.parkingmarket.space.list.SpaceListActivity;
import com.dortatec.widget.BaseActivity;

public class ApplyParkingSpaceSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.title_apply_for_space_success);
        setContentView(R.layout.activity_apply_parking_space_success);

        setActionBarBack(true);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 完成申请，跳转到列表
     */
    @Override
    public void finish() {
        // Every exit from this screen clears MarketHelper's shared support state before returning
        // to the list.
        MarketHelper.reset();

        Intent intent = new Intent(this, SpaceListActivity.class);
        // REORDER_TO_FRONT brings an existing SpaceListActivity in the task to the front instead
        // of stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        super.finish();
    }
}
