/*
 * Binds the base failure screen by wiring back_home_page clicks to finish; subclass bindings call
 * this constructor first and this unbind last.
 */
package com.dortatec.app.scan.result;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortatec.app.R;

/**
 * @see ScanFailureActivity
 */
public class ScanFailureActivity_ViewBinding implements Unbinder {
    private ScanFailureActivity target;
    private View backHomeView;

    public ScanFailureActivity_ViewBinding(final ScanFailureActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.back_home_page, "method 'finish'");
        backHomeView = view;
        // Uses the debouncing listener so rapid repeat taps do not call finish several times in
        // quick succession.
        backHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        // Unlike the subclasses, this checks the field directly; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        backHomeView.setOnClickListener(null);
        backHomeView = null;
    }
}
