/*
 * Connects four views of the activity layout to the activity's @OnClick handlers. The constructor
 * finds each required view by id, keeps it, and installs a debouncing click listener that calls
 * the matching method. unbind clears the target and every listener and may run only once; a second
 * call throws.
 */
package com.dortatec.app.vehicle.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortatec.app.R;

/**
 * VehicleListActivity定义视图使用活动的绑定定义
 */
public class VehicleListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null as its already-cleared mark.
     */
    private VehicleListActivity target;

    private View addPlateView;
    private View parkRecordView;
    private View autoPayInstructionView;
    private View verifyStateLayoutView;

    public VehicleListActivity_ViewBinding(final VehicleListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, naming the handler method in
        // the message.
        view = Utils.findRequiredView(source, R.id.add_plate, "method 'onAddVehicle'");
        addPlateView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // finished handling the current one, so a double tap starts one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddVehicle();
            }
        });
        view = Utils.findRequiredView(source, R.id.park_record, "method 'onParkRecord'");
        parkRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onParkRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.auto_pay_instruction, "method 'onAutoPayInstruction'");
        autoPayInstructionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAutoPayInstruction();
            }
        });
        // The same layout is bound as a field in VehicleView$Impl_ViewBinding; updateVerifyState
        // turns its clickability off for vehicles that are under or past validation, which stops
        // this listener from firing.
        view = Utils.findRequiredView(source, R.id.verify_state_layout, "method 'onVerifyState'");
        verifyStateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVerifyState();
            }
        });
    }

    @Override
    public void unbind() {
        VehicleListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released, so the guard above trips on any later call.
        this.target = null;

        // Removing the listeners drops their references to the activity.
        addPlateView.setOnClickListener(null);
        addPlateView = null;
        parkRecordView.setOnClickListener(null);
        parkRecordView = null;
        autoPayInstructionView.setOnClickListener(null);
        autoPayInstructionView = null;
        verifyStateLayoutView.setOnClickListener(null);
        verifyStateLayoutView = null;
    }
}
