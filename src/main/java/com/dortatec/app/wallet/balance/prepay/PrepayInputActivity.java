/*
 * Takes a recharge amount either typed in or picked from preset radio buttons, and keeps the two
 * in step. Checking a button copies its label into the text box, and every text change checks the
 * button whose label matches or clears the selection. The next button accepts whole amounts from 1
 * to 500 and hands them to PayPrepayActivity.payPrepay. A RESULT_OK from that screen closes this
 * one too.
 */
package com.dortatec.app.wallet.balance.prepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dortatec.app.R;
import com.dortatec.app.support.SimpleTextWatcher;
import com.dortatec.widget.BaseActivity;

public class PrepayInputActivity extends BaseActivity {

    private EditText amountInput;
    private Button nextButton;
    private RadioGroup selectionGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_prepay);
        setContentView(R.layout.activity_prepay_input);

        amountInput = (EditText) findViewById(R.id.input);
        nextButton = (Button) findViewById(R.id.next);
        selectionGroup = (RadioGroup) findViewById(R.id.selection);

        selectionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 获取当前选择的RadioButton
                if (-1 == checkedId) {
                    // checkedId is -1 when typed text matches no button and the group is cleared,
                    // and the text box must then keep what the user typed.
                    return;
                }
                final RadioButton rb = (RadioButton) group.findViewById(checkedId);
                if (rb.isChecked()) {
                    final String text = String.valueOf(rb.getText())
                            .replace("", "");
                    // Setting the text fires the text watcher, which checks this same button
                    // again, so the round trip stops there.
                    amountInput.setText(text);
                    amountInput.setError(null);
                    // Moves the cursor to the end of the copied amount.
                    amountInput.setSelection(text.length());
                }
            }
        });

        amountInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // findRadioIdByText returns -1 when nothing matches, which clears the group, so a
                // typed value that no button shows leaves no button checked.
                selectionGroup.check(findRadioIdByText(s.toString()));
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String amountText = amountInput.getText().toString();
                if (TextUtils.isEmpty(amountText)) {
                    amountInput.setError("");

                } else {
                    // Amounts outside 1 to 500 stay on this screen with an error on the field. For
                    // example, 0 and 600 are refused, while 500 goes on.
                    int amount = Integer.parseInt(amountText);
                    if (amount <= 0) {
                        amountInput.setError("充值金额必须大于0");

                    } else if (amount > 500) {
                        amountInput.setError("充值限额为500元");

                    } else {
                        PayPrepayActivity.payPrepay(PrepayInputActivity.this, amount);
                    }
                }
            }
        });
    }

    /**
     * Scans only the group's direct children and skips any that are not RadioButtons. It returns
     * the id of the first button whose label equals s exactly, or -1 when none does.
     */
    private int findRadioIdByText(String s) {
        final int count = selectionGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = selectionGroup.getChildAt(i);
            if (view instanceof RadioButton) {
                final RadioButton rb = (RadioButton) view;
                final String text = rb.getText().toString().replace("", "");
                if (text.equals(s)) {
                    return view.getId();
                }
            }
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 5178 is the request code payPrepay uses. RESULT_OK means the recharge screen succeeded,
        // so this screen finishes as well, and any other result leaves it open for another try.
        if (requestCode == 5178) {
            if (resultCode == Activity.RESULT_OK) {
                this.finish();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
