/*
 * Binds the invoice screen's text views and left button, and routes left-button clicks to
 * showApplyInvoiceDialog; unbind reverses this and then lets the base class release the back-home
 * button.
 */
package com.dortatec.app.scan.result;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortatec.app.R;

/**
 * @see ScanApplyInvoiceActivity
 */
public class ScanApplyInvoiceActivity_ViewBinding extends ScanFailureActivity_ViewBinding {
    private ScanApplyInvoiceActivity target;
    private View leftButtonView;

    public ScanApplyInvoiceActivity_ViewBinding(final ScanApplyInvoiceActivity target, View source) {
        // Runs first so the base binding attaches the back-home button before this class binds its
        // own views.
        super(target, source);
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.fail_title, "field 'mTitle'", TextView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.fail_message, "field 'mMessage'", TextView.class);
        // Looked up as a plain View so the same reference can both fill mApplyInvoice and carry
        // the click listener; a missing view throws, with this text naming what needed it.
        final View view = Utils.findRequiredView(source, R.id.left_button, "field 'mApplyInvoice' and method 'showApplyInvoiceDialog'");
        target.mApplyInvoice = Utils.castView(view, R.id.left_button, "field 'mApplyInvoice'", Button.class);
        leftButtonView = view;
        leftButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showApplyInvoiceDialog();
            }
        });
    }

    @Override
    public void unbind() {
        ScanApplyInvoiceActivity target = this.target;
        // A second unbind throws here, before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mMessage = null;
        target.mApplyInvoice = null;

        leftButtonView.setOnClickListener(null);
        leftButtonView = null;

        super.unbind();
    }
}
