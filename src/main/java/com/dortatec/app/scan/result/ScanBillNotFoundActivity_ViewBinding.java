/*
 * Binds the bill-not-found screen's title, message, left button and tip, and sends left-button
 * clicks to onInputVehicle; unbind clears all four fields and the listener, then delegates to the
 * base for the back-home button.
 */
package com.dortatec.app.scan.result;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortatec.app.R;

/**
 * @see ScanBillNotFoundActivity
 */
public class ScanBillNotFoundActivity_ViewBinding extends ScanFailureActivity_ViewBinding {
    private ScanBillNotFoundActivity target;
    private View leftButtonView;

    public ScanBillNotFoundActivity_ViewBinding(final ScanBillNotFoundActivity target, View source) {
        // Base binding first, so back_home_page is wired before the subclass views.
        super(target, source);
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.fail_title, "field 'mTitle'", TextView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.fail_message, "field 'mMessage'", TextView.class);
        // One lookup serves both the mLeftButton field and the click listener; if the view is
        // absent this throws with the quoted description.
        final View view = Utils.findRequiredView(source, R.id.left_button, "field 'mLeftButton' and method 'onInputVehicle'");
        target.mLeftButton = Utils.castView(view, R.id.left_button, "field 'mLeftButton'", Button.class);
        leftButtonView = view;
        leftButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInputVehicle();
            }
        });
        target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    }

    @Override
    public void unbind() {
        ScanBillNotFoundActivity target = this.target;
        // Guards against a double unbind; target is nulled before the fields, so a repeated call
        // fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mMessage = null;
        target.mLeftButton = null;
        target.mTip = null;

        leftButtonView.setOnClickListener(null);
        leftButtonView = null;

        super.unbind();
    }
}
