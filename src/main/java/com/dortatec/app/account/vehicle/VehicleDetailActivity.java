/*
 * Shows the number, class number and engine number of one vehicle passed as a parcelable under
 * "extra-data", and offers to unbind it. The title bar's right button goes to
 * DetailMenuClickListener. The action menu is anchored to the action bar's custom view and holds a
 * single unbind item. Picking that item sends an UNBIND_VEHICLE request with the vehicle number,
 * and UnbindVehicleCallback handles the response. Key presses reach the menu before the activity's
 * own handling.
 */
package com.dortatec.app.account.vehicle;

import android.support.v7.app.ActionBar;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.OnActionMenuClickListener;
import com.dortatec.widget.TitleBarActivity;

public class VehicleDetailActivity extends TitleBarActivity implements OnActionMenuClickListener {

    private VehicleNumber vehicle;
    com.dortatec.widget.ActionMenu actionMenu;

    private final ApiCallback requestCallback = new UnbindVehicleCallback(this);

    @Override
    public void onMenuItemClick(int id) {
        ApiRequest request = new ApiRequest(ApiUrls.UNBIND_VEHICLE);
        request.addParam("number", vehicle.getNumber());
        request.send(requestCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_detail);
        setTitle(R.string.title_vehicle_detail);

        // If unparcelling throws, a warning is shown and the activity finishes before any view is
        // filled.
        try {
            vehicle = getIntent().getParcelableExtra("extra-data");
        } catch (Exception e) {
            MessageProxy.showMessage(this, R.string.warning_illegal_data);
            finish();
            return;
        }

        TextView mNumber, mClass, mEngine;
        mNumber = (TextView) com.github.yoojia.fast.c.b.a(R.id.vehicle_number, this);
        mClass = (TextView) com.github.yoojia.fast.c.b.a(R.id.vehicle_class, this);
        mEngine = (TextView) com.github.yoojia.fast.c.b.a(R.id.vehicle_engine, this);

        mNumber.setText(vehicle.getNumber());
        mClass.setText(vehicle.getClassNumber());
        mEngine.setText(vehicle.getEngine());

        actionMenu = new com.dortatec.widget.ActionMenu(this, findViewById(R.id.content));
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionMenu.setAnchor(actionBar.getCustomView());
        // Adds the item that onMenuItemClick receives as id 0, labelled with the unbind text in
        // the menu red colour.
        actionMenu.addItem(0, R.string.name_unbind, R.color.menu_red);
        actionMenu.setOnItemClickListener(this);

        setRightButton(true, R.drawable.icon_menu, new DetailMenuClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity's default key handling, such as back, runs only when the menu returns false
        // for the key.
        return actionMenu.onKeyDown(keyCode, event) ||
                super.onKeyDown(keyCode, event);

    }
}
