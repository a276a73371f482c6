/*
 * Connects three clickable views of ApplyParkingSpaceActivity to its handlers. The constructor
 * finds each view by id, keeps it and sets a debouncing listener that calls the matching method.
 * unbind clears every listener and reference, and may be called only once.
 */
package com.dortatec.app.parkingmarket.cardmall.apply;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class ApplyParkingSpaceActivity_ViewBinding implements Unbinder {
    private ApplyParkingSpaceActivity target;

    private View vehicleView;
    private View uploadLayoutView;
    private View submitView;

    public ApplyParkingSpaceActivity_ViewBinding(final ApplyParkingSpaceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source view; the text names the
        // bound method for that error.
        view = Utils.findRequiredView(source, R.id.vehicle, "method 'onVehicleClicked'");
        vehicleView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a fast double tap on submit does not call onSubmit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVehicleClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_layout, "method 'toUploadImages'");
        uploadLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toUploadImages();
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks bindings already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        vehicleView.setOnClickListener(null);
        vehicleView = null;
        uploadLayoutView.setOnClickListener(null);
        uploadLayoutView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
