/*
 * Shows the vehicle binding step where the user decides whether to turn on automatic payment for
 * the plate held in the "extra-data" argument. The switch starts on. Pressing next with the switch
 * on shows loading and asks AutoPayPresenter to enable auto pay on the server; with the switch off
 * it goes straight to onAutoPayAccepted. The presenter answers through the AutoPayView callbacks,
 * and onAutoPayAccepted hands the plate to the BindStepListener host as step 3. The host is
 * captured in onAttach, and only when the context implements BindStepListener.
 */
package com.dortatec.app.vehicle.bind.autopay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.dortatec.app.R;
import com.dortatec.app.vehicle.bind.BindStepListener;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.LoadingFragment;

/**
 * 自动缴费业务...
 */
public class AutoPayFlowFragment extends LoadingFragment implements AutoPayView {

    @BindView(R.id.auto_pay)
    SwitchButton mAutoPayButton;

    @BindView(R.id.next)
    View mNext;

    /**
     * Built with this fragment as its view, so enableAutoPay reports its result back to the
     * callbacks below.
     */
    private AutoPayPresenter presenter = new AutoPayPresenter.AutoPayPresenterImpl(this);
    private BindStepListener host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BindStepListener) {
            this.host = (BindStepListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flow_auto_pay, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Starts checked without firing a change event, so enabling auto pay is the default
        // choice.
        mAutoPayButton.setCheckedImmediatelyNoEvent(true);

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String number = getArguments().getString("extra-data");
                // An unchecked switch skips the server call entirely and the plate moves on
                // unchanged.
                if (mAutoPayButton.isChecked()) {
                    ((BaseActivity) getActivity()).showLoading(true);
                    presenter.enableAutoPay(number);
                } else {
                    onAutoPayAccepted(number);
                }
            }
        });
    }

    @Override
    public void onAutoPayAccepted(String number) {
        host.setStep(3, number);
    }

    @Override
    public void showMessageDialog(String message) {
        new android.support.v7.app.AlertDialog.Builder(getContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onComplete() {
        hideLoading();
    }
}
