/*
 * Placeholder screen for when there is no vehicle. It inflates fragment_empty_vehicle and attaches
 * a BindClickListener to its bind button.
 */
package com.dortatec.app.state;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.github.yoojia.fast.c.a_2;
import com.github.yoojia.fast.c.b;
import com.dortatec.app.R;
import com.dortatec.widget.LoadingFragment;

public class EmptyVehicleFragment extends LoadingFragment {

    @a_2(a = R.id.bind)
    private ImageButton mBind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent. Its root's layout_* attributes are therefore
        // ignored, and the container decides its size.
        return inflater.inflate(R.layout.fragment_empty_vehicle, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        b.a(this, view);
        mBind.setOnClickListener(new BindClickListener(this));
    }
}
