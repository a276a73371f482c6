/*
 * Runs the vehicle binding flow as a series of fragments, with a StepView showing progress.
 * Fragments move the flow forward by calling setStep through BindStepListener, passing the next
 * step number and a string. That string is handed to the next fragment as its "extra-data"
 * argument. The input, auto-pay and verification steps each add a fragment. The complete step
 * opens the success screen and finishes this activity.
 */
package com.dortatec.app.vehicle.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortatec.app.R;
import com.dortatec.app.account.vehicle.VehicleSuccessActivity;
import com.dortatec.app.vehicle.bind.autopay.AutoPayFlowFragment;
import com.dortatec.app.vehicle.bind.input.FlowInputFragment;
import com.dortatec.app.vehicle.bind.verify.SkipVerifyFragment;
import com.dortatec.widget.template.FragmentSupportActivity;

import java.util.Arrays;
import java.util.List;

public class BindFlowActivity extends FragmentSupportActivity implements BindStepListener {

    @BindView(R.id.step_view) StepView mStepView;

    /**
     * Step numbers are 1-based, the same numbering StepView.setCurrentStep uses.
     */
    public static final int STEP_INPUT = 1;
    public static final int STEP_AUTO_PAY = 2;
    public static final int STEP_VERIFY = 3;
    public static final int STEP_COMPLETE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_bind_vehicle);
        ButterKnife.bind(this);

        // setSteps resets the indicator to step 1; setStep then adds the first fragment, which has
        // no data to pass.
        final List<String> steps = Arrays.asList(getResources().getStringArray(R.array.bind_flow));
        mStepView.setSteps(steps);
        setStep(STEP_INPUT, null);
    }

    @Override
    protected int getContainerLayout() {
        return R.layout.activity_vehicle_flow;
    }

    @Override
    public void setStep(int step, String data) {
        // StepView clamps out-of-range numbers, and an unknown step moves the indicator but adds
        // no fragment.
        mStepView.setCurrentStep(step);
        switch (step) {
            case STEP_INPUT:
                addFragment(new FlowInputFragment());
                break;
            case STEP_AUTO_PAY:
                addFragment(attachArguments(new AutoPayFlowFragment(), data));
                break;
            case STEP_VERIFY:
                addFragment(attachArguments(new SkipVerifyFragment(), data));
                break;
            case STEP_COMPLETE:
                Intent intent = new Intent(this, VehicleSuccessActivity.class);
                // The extra is a string resource id sent as an int, not the text itself.
                intent.putExtra("extra-data", R.string.title_complete);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * The data is stored under "extra-data" in a new Bundle; null data is stored as null.
     */
    private Fragment attachArguments(Fragment fragment, String data) {
        Bundle args = new Bundle();
        args.putString("extra-data", data);
        fragment.setArguments(args);
        return fragment;
    }

}
