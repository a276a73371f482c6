/*
 * Runs a three-step vehicle binding flow (input, verify, success) in one container. Each step
 * replaces the shown fragment and marks only its own step indicator as selected. onCreate reads an
 * optional VehicleNumber from the "extra-data" extra. With a vehicle it goes straight to
 * verification with the sub flag true; without one it starts at input. Fragments in the package
 * move the flow forward through the package-private showFlow(id, number), which always passes
 * false for the sub flag.
 */
package com.dortatec.app.account.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.TitleBarActivity;

public class BindFlowActivity extends TitleBarActivity {

    @com.github.yoojia.fast.c.a_2(a = R.id.flow_1) private TextView mFlow1;
    @com.github.yoojia.fast.c.a_2(a = R.id.flow_2) private TextView mFlow2;
    @com.github.yoojia.fast.c.a_2(a = R.id.flow_3) private TextView mFlow3;

    private VehicleNumber vehicle;

    /**
     * id selects the step by its indicator's view id, and an id that matches none of the three
     * cases changes nothing. number is both the step 2 title and the verify fragment's argument.
     */
    private void showFlow(int id, String number, boolean sub){
        switch (id){
        case R.id.flow_1:
            setTitle(R.string.title_bind_vehicle);
            showFragment(VehicleInputFragment.newInstance());
            mFlow1.setSelected(true);
            mFlow2.setSelected(false);
            mFlow3.setSelected(false);
            break;
        case R.id.flow_2:
            setTitle(number);
            // sub becomes the verify fragment's "step2" argument. There it hides the skip button
            // and shows the unbind menu button while the fragment is resumed.
            showFragment(VehicleVerifyFragment.newInstance(number,sub));
            mFlow1.setSelected(false);
            mFlow2.setSelected(true);
            mFlow3.setSelected(false);
            break;
        case R.id.flow_3:
            setTitle(R.string.title_add_success);
            showFragment(new VehicleSuccessFragment());
            mFlow1.setSelected(false);
            mFlow2.setSelected(false);
            mFlow3.setSelected(true);
            break;
        }
    }

    private void showFragment(Fragment newFragment){
        // replace keeps only one step's fragment in the container. commit schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, newFragment).commit();
    }

    void showFlow(int id, String number){
        showFlow(id, number, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_flow);
        com.github.yoojia.fast.c.b.a(this);

        Intent intent = getIntent();
        // With no intent, vehicle stays null and the flow starts at step 1.
        if ( null != intent ){
            // Unparcelling a malformed extra can throw. The catch shows a warning and finishes the
            // activity before any step is shown.
            try {
                vehicle = intent.getParcelableExtra("extra-data");
            } catch (Exception e) {
                MessageProxy.showMessage(this, R.string.warning_illegal_data);
                finish();
                return;
            }
        }
        if ( null != vehicle ){
            // 带车辆数据启动的，直接转到第2步：验证；
            showFlow(R.id.flow_2, vehicle.getNumber(), true);
        } else {
            // 否则属于车辆绑定第一步
            showFlow(R.id.flow_1, null);
        }
    }

}
