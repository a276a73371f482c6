/*
 * Final step of the binding flow. It inflates the success layout and gives the finish button a
 * FinishClickListener built with this fragment.
 */
package com.dortatec.app.account.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dortatec.app.R;
import com.dortatec.widget.LoadingFragment;

public class VehicleSuccessFragment extends LoadingFragment {

    @com.github.yoojia.fast.c.a_2(a = R.id.finish)
    private Button mFinish;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        return inflater.inflate(R.layout.fragment_vehicle_success, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        com.github.yoojia.fast.c.b.a(this,view);
        mFinish.setOnClickListener(new FinishClickListener(this));
    }
}
