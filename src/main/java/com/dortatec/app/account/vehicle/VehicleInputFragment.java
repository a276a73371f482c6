/*
 * First step of vehicle binding: a fragment with a number field and a next button. onAttach stores
 * the host as a BaseActivity. After the view is created, it sets click listeners on the field and
 * the button and builds an input helper from the host activity. Key input, button clicks and the
 * request result go to package classes that each receive this fragment.
 */
package com.dortatec.app.account.vehicle;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dortatec.api.ApiCallback;
import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.LoadingFragment;

public class VehicleInputFragment extends LoadingFragment {

    static VehicleInputFragment newInstance(){
        return new VehicleInputFragment();
    }

    @com.github.yoojia.fast.c.a_2(a = R.id.number)
    TextView mInput;
    @com.github.yoojia.fast.c.a_2(a = R.id.next)
    private Button mNext;

    com.github.yoojia.b.a_2 inputHelper;
    BaseActivity host;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException for any host that does not extend BaseActivity.
        host = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so layout parameters on the layout's root are
        // not resolved against a container.
        return inflater.inflate(R.layout.fragment_vehicle_input, null);
    }

    com.github.yoojia.b.f keyListener = new InputKeyListener(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        com.github.yoojia.fast.c.b.a(this, view);
        mNext.setOnClickListener(new InputNextClickListener(this));

        // This runs only once the view exists, because it needs getActivity().
        inputHelper = new com.github.yoojia.b.a_2(getActivity(), true);

        mInput.setOnClickListener(new InputClickListener(this));
    }

    final ApiCallback requestCallback = new InputRequestCallback(this);

}
