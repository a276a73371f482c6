/*
 * Reuses the vehicle verification screen inside the binding flow and makes its skip control
 * visible. A successful verification and a tap on skip both end in onVerifySuccess, which moves
 * the BindStepListener host to step 4 with no plate.
 */
package com.dortatec.app.vehicle.bind.verify;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortatec.app.R;
import com.dortatec.app.vehicle.bind.BindStepListener;
import com.dortatec.app.vehicle.verify.VehicleVerifyFragment;

public class SkipVerifyFragment extends VehicleVerifyFragment {
    private BindStepListener host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BindStepListener) {
            host = (BindStepListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View skipView = view.findViewById(R.id.skip);
        skipView.setVisibility(View.VISIBLE);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVerifySuccess();
            }
        });
    }

    @Override
    public void onVerifySuccess() {
        // Without a host activity implementing BindStepListener, both success and skip do nothing.
        if (null != host) {
            host.setStep(4, null);
        }
    }
}
