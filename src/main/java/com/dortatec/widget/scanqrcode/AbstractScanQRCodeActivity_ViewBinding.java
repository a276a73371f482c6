/*
 * Connects the activity's bound fields and handlers to views found under the given root view. The
 * constructor looks up the surface view, scan view and torch toggle, and attaches a checked-change
 * listener to the torch and click listeners to the close and help views, each forwarding to the
 * activity. unbind clears those fields and listeners again, and may be called only once.
 */
package com.dortatec.widget.scanqrcode;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class AbstractScanQRCodeActivity_ViewBinding implements Unbinder {
    private AbstractScanQRCodeActivity target;

    private View torchView;
    private View closeView;
    private View helpView;

    /**
     * Each required lookup fails if the id is missing or has the wrong type; the description
     * string names the field or method in that failure message.
     */
    public AbstractScanQRCodeActivity_ViewBinding(final AbstractScanQRCodeActivity activity, View source) {
        target = activity;
        activity.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
        activity.mScanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'mScanView'", ScanView.class);

        View torch = Utils.findRequiredView(source, R.id.torch, "field 'mTorch' and method 'onTorchChanged'");
        activity.mTorch = Utils.castView(torch, R.id.torch, "field 'mTorch'", ToggleButton.class);
        // The toggle is kept so unbind can detach its listener after the activity field has been
        // cleared.
        this.torchView = torch;
        ((CompoundButton) torch).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        activity.onTorchChanged(isChecked);
                    }
                });

        closeView = Utils.findRequiredView(source, R.id.close, "method 'finish'");
        // The debouncing listener drops rapid repeated taps, so finish is not called twice by a
        // double tap.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.finish();
            }
        });

        helpView = Utils.findRequiredView(source, R.id.help, "method 'onHelpClicked'");
        helpView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        activity.onHelpClicked();
                    }
                });
    }

    @Override
    public void unbind() {
        AbstractScanQRCodeActivity target = this.target;
        // Setting target to null below marks the bindings as cleared, so a second call throws
        // instead of touching already-cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mSurfaceView = null;
        target.mScanView = null;
        target.mTorch = null;

        ((CompoundButton) torchView).setOnCheckedChangeListener(null);
        torchView = null;

        closeView.setOnClickListener(null);
        closeView = null;

        helpView.setOnClickListener(null);
        helpView = null;
    }
}
