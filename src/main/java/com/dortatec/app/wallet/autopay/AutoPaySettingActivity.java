/*
 * Screen for choosing an auto-pay limit from four radio buttons and showing how many vehicles have
 * auto pay enabled. On creation it tags each button with its limit value, asks the limit presenter
 * for the current limit and attaches the vehicle-count view; every resume reloads the vehicle
 * count. Checking a button sends its tag as the new limit. The presenter's callbacks update
 * selectedLimit, so checking the queried button to match the server does not send the same value
 * back.
 */
package com.dortatec.app.wallet.autopay;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.vehicle.list.VehicleListActivity;
import com.dortatec.widget.BaseActivity;

public class AutoPaySettingActivity extends BaseActivity
        implements AutoPayView {

    private AutoPayPresenter presenter = new AutoPayPresenter.AutoPayPresenterImpl(this);
    /**
     * The vehicle view must be attached in onCreate before onResume calls loadVehicles, because
     * showVehicleCount writes into the text view that attach binds.
     */
    private final AutoPayVehicleView vehicleView = new AutoPayVehicleView.Impl();
    private final AutoPayVehiclePresenter vehiclePresenter =
            new AutoPayVehiclePresenter.AutoPayVehiclePresenterImpl(vehicleView);

    private RadioGroup selectionGroup;
    private RadioButton yuan30Button;
    private RadioButton yuan50Button;
    private RadioButton yuan100Button;
    private RadioButton yuan150Button;

    /**
     * Limit the server currently holds. It stays 0 until onLimitQueried runs, and a checked button
     * whose tag equals it sends no request.
     */
    private int selectedLimit;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_auto_pay_setting);
        setContentView(R.layout.activity_auto_pay_setting);

        selectionGroup = (RadioGroup) findViewById(R.id.selection);
        yuan30Button = (RadioButton) findViewById(R.id.yuan_30);
        yuan50Button = (RadioButton) findViewById(R.id.yuan_50);
        yuan100Button = (RadioButton) findViewById(R.id.yuan_100);
        yuan150Button = (RadioButton) findViewById(R.id.yuan_150);

        // onLimitQueried finds the button to check by matching these Integer tags, so a queried
        // limit with no matching tag leaves no button checked.
        yuan30Button.setTag(3000);
        yuan50Button.setTag(5000);
        yuan100Button.setTag(10000);
        yuan150Button.setTag(15000);

        selectionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, final int selectedId) {
                final RadioButton radio = (RadioButton) radioGroup.findViewById(selectedId);
                final Integer limit = (Integer) radio.getTag();
                // Skipping the current value stops onLimitQueried's setChecked from sending a
                // redundant update. For example, when the query returns 5000, selectedLimit
                // becomes 5000 first, so checking the 5000 button reaches this test and sends
                // nothing.
                if (limit != null && limit != selectedLimit) {
                    showLoading(R.string.msg_requesting);
                    presenter.setLimit(limit);
                }
            }
        });

        // onComplete hides this loading indicator again.
        showLoading(R.string.msg_requesting);
        presenter.loadLimit();

        vehicleView.attach(this);
    }

    /**
     * Opens the vehicle list, passing true to its intent factory, when the view with id
     * see_vehicles is clicked.
     */
    public void onClick(final View v) {
        if (v.getId() == R.id.see_vehicles) {
            startActivity(VehicleListActivity.newIntent(this, true));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        vehiclePresenter.loadVehicles();
    }

    @Override
    public void onComplete() {
        showLoading(false);
    }

    @Override
    public void onLimitQueried(final int limit) {
        // Stored before the button is checked, so the change listener sees an equal value and
        // skips the update.
        selectedLimit = limit;

        final View target = selectionGroup.findViewWithTag(limit);
        if (target != null && target instanceof RadioButton) {
            ((RadioButton) target).setChecked(true);
        }
    }

    @Override
    public void onLimitSetSuccess(final int limit) {
        // Keeps the listener's guard in step with the server after a successful change.
        selectedLimit = limit;

        MessageProxy.showSuccess(this, R.string.msg_modify_success);
    }
}
