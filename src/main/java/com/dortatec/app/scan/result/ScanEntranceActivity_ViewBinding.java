/*
 * Binds the entrance screen's title, message and left button, and forwards left-button clicks to
 * onInputVehicle; unbind undoes each binding before the base releases the back-home button.
 */
package com.dortatec.app.scan.result;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortatec.app.R;

/**
 * @see ScanEntranceActivity
 */
public class ScanEntranceActivity_ViewBinding extends ScanFailureActivity_ViewBinding {
    private ScanEntranceActivity target;
    private View leftButtonView;

    public ScanEntranceActivity_ViewBinding(final ScanEntranceActivity target, View source) {
        // The base constructor binds back_home_page to finish, so it must run before this class
        // adds its own views.
        super(target, source);
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.fail_title, "field 'mTitle'", TextView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.fail_message, "field 'mMessage'", TextView.class);
        // A single required lookup feeds both mInputVehicle and the listener; if left_button is
        // absent this throws, with the quoted text naming the field and method.
        final View view = Utils.findRequiredView(source, R.id.left_button, "field 'mInputVehicle' and method 'onInputVehicle'");
        target.mInputVehicle = Utils.castView(view, R.id.left_button, "field 'mInputVehicle'", Button.class);
        leftButtonView = view;
        leftButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInputVehicle();
            }
        });
    }

    @Override
    public void unbind() {
        ScanEntranceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mMessage = null;
        target.mInputVehicle = null;

        // Detaching the listener drops the reference it holds to the activity.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;

        super.unbind();
    }
}
