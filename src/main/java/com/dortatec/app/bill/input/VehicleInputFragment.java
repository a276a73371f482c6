/*
 * A plate lookup screen. Tapping the plate text opens a PlateKeyboard; the query button calls
 * presenter.queryBill and records the plate in a history list; tapping a history entry refills the
 * plate and queries again. The button starts disabled until a keyboard pick or a history tap
 * enables it. While a query runs, the overridden presenterView makes the button unclickable, and
 * onComplete restores it. The keyboard opens by itself after layout, history is saved in onPause,
 * and the keyboard and presenter are released in onDestroyView.
 */
package com.dortatec.app.bill.input;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.cache.history.History;
import com.dortatec.app.vehicle.keyboard.OnVehiclePickListener;
import com.dortatec.app.vehicle.keyboard.PlateKeyboard;
import com.dortatec.widget.HistoryListView;
import com.dortatec.widget.LoadingFragment;

/**
 * <p>
 * 输入车牌号，直接查询停车账单信息。
 */
public class VehicleInputFragment extends LoadingFragment {

    private TextView numberText;
    private Button payButton;
    private HistoryListView historyList;
    private View loginView;

    /**
     * Attached in onViewCreated and released in onDestroyView.
     */
    private final PlateKeyboard plateRecognizer = new PlateKeyboard();

    /**
     * Adds a clickable gate on top of the inherited progress display. It is separate from the
     * enabled flag, so a tap needs both.
     */
    private final BillInputView presenterView = new BillInputView.BillInputViewImpl(this) {
        @Override
        public void showLoading() {
            super.showLoading();
            payButton.setClickable(false);
        }

        @Override
        public void showProgress(int to) {
            super.showProgress(to);
            payButton.setClickable(false);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            payButton.setClickable(true);
        }
    };
    private final BillInputPresenter presenter = new BillInputPresenter.BillInputPresenterImpl(presenterView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from XML are not applied.
        return inflater.inflate(R.layout.fragment_pay_vehicle, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        numberText = (TextView) view.findViewById(R.id.number);
        payButton = (Button) view.findViewById(R.id.pay_this);
        historyList = (HistoryListView) view.findViewById(android.R.id.list);
        historyList.showFooter(R.string.clear_search_record);
        loginView = view.findViewById(R.id.login_view);

        numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text seeds the keyboard so editing continues from it.
                plateRecognizer.setPlateNumber(numberText.getText().toString());
                plateRecognizer.show();
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = numberText.getText().toString();
                // Empty text is ignored; the plate is added to history as soon as the query
                // starts, whatever its outcome.
                if (!TextUtils.isEmpty(number)) {
                    presenter.queryBill(number);
                    // 保存历史输入纪录
                    historyList.addRecord(number);
                }
            }
        });

        historyList.setup(getActivity(), History.Type.VEHICLE, 3);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Object item = parent.getAdapter().getItem(position);
                if (null != item) {
                    String plateNumber = item.toString();
                    numberText.setText(plateNumber);

                    // Enabling matters for later taps; performClick runs the same listener as a
                    // real tap, so it queries and adds the plate to history again.
                    payButton.setEnabled(true);
                    // 特殊代码，模拟按钮点击，让车牌主动查询。
                    payButton.performClick();
                }
            }
        });

        // Checked once per view creation; the login prompt does not update if the login state
        // changes while the view is up.
        loginView.setVisibility(AppSession.isLoggedIn() ? View.GONE : View.VISIBLE);

        plateRecognizer.attach(getContext(), getActivity().getSupportFragmentManager());
        plateRecognizer.setCancelable(false);
        plateRecognizer.setOnVehiclePickListener(new OnVehiclePickListener() {
            @Override
            public void onPick(String number) {
                numberText.setText(number);
                // A keyboard pick is what enables the query button; tapping the plate text alone
                // does not.
                payButton.setEnabled(true);
            }
        });

        // Stays disabled until a keyboard pick or a history tap.
        payButton.setEnabled(false);
        // Posting delays showing the keyboard until the view has been attached and laid out.
        numberText.post(new Runnable() {
            @Override
            public void run() {
                plateRecognizer.setPlateNumber(numberText.getText().toString());
                plateRecognizer.show();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved on every pause, so plates added in this session are kept even if the view is
        // destroyed afterwards.
        historyList.saveHistory();
    }

    @Override
    public void onDestroyView() {
        // Releases the keyboard and destroys the presenter before super, so no presenter callback
        // reaches a view that is being torn down.
        plateRecognizer.release();
        presenter.destroy();
        super.onDestroyView();
    }
}
