/*
 * Shows the vehicle binding step where the user enters a plate through a PlateKeyboard dialog and
 * submits it. Tapping the number field opens the keyboard with the current text, and a picked
 * plate is written back into the field. Next submits non-empty text through FlowInputPresenter
 * while a loading indicator shows. When the server accepts the plate, onNumberAccepted moves the
 * BindStepListener host to step 2 and sets the activity result. The keyboard is attached in
 * onViewCreated and released in onDestroy.
 */
package com.dortatec.app.vehicle.bind.input;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.app.vehicle.bind.BindStepListener;
import com.dortatec.app.vehicle.keyboard.OnVehiclePickListener;
import com.dortatec.app.vehicle.keyboard.PlateKeyboard;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.LoadingFragment;

/**
 * 车牌录入
 */
public class FlowInputFragment extends LoadingFragment implements FlowInputView {
    private TextView numberView;
    private View nextButton;
    private FlowInputPresenter presenter = new FlowInputPresenter.FlowInputPresenterImpl(this);
    private BindStepListener host;
    /**
     * Final and created with the fragment, so the keyboard attached in onViewCreated is the same
     * instance released in onDestroy.
     */
    private final PlateKeyboard plateKeyboard = new PlateKeyboard();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BindStepListener) {
            this.host = (BindStepListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flow_input, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        numberView = (TextView) view.findViewById(R.id.number);
        nextButton = view.findViewById(R.id.next);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String number = numberView.getText().toString();
                // Empty text sends nothing, so no loading indicator is shown and no request is
                // made.
                if (!TextUtils.isEmpty(number)) {
                    submitNumber(number);
                }
            }
        });

        plateKeyboard.attach(getContext(), getActivity().getSupportFragmentManager());
        plateKeyboard.setCancelable(false);
        plateKeyboard.setOnVehiclePickListener(new OnVehiclePickListener() {
            @Override
            public void onPick(String plate) {
                numberView.setText(plate);
            }
        });
        numberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the keyboard the field's current text before showing it.
                plateKeyboard.setPlateNumber(numberView.getText().toString());
                plateKeyboard.show();
            }
        });


    }

    @Override
    public void onDestroy() {
        plateKeyboard.release();
        super.onDestroy();
    }

    private void submitNumber(String number) {
        ((BaseActivity) getActivity()).showLoading(true);
        presenter.submitNumber(number);
    }

    @Override
    public void onNumberAccepted(String number) {
        if (host != null && getActivity() != null) {
            // Moves the flow to step 2 with the accepted plate and sets the activity result to OK.
            // Neither happens without a host or an attached activity.
            host.setStep(2, number);
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
    }
}
