/*
 * Shows the scan-failure screen reworded to say invoice requests are unsupported here, with the
 * left button offering to apply anyway. Tapping that button opens a dialog whose positive button
 * dials the number held in the company_phone string and closes this screen; cancel only dismisses
 * the dialog.
 */
package com.dortatec.app.scan.result;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.android.snippet.content.IntentHelper;
import com.dortatec.app.R;

/**
 * 子界面：申请发票请关注公众号。
 */
public class ScanApplyInvoiceActivity extends ScanFailureActivity {

    @BindView(R.id.left_button)
    Button mApplyInvoice;
    @BindView(R.id.fail_title)
    TextView mTitle;
    @BindView(R.id.fail_message)
    TextView mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class sets the layout and binds the views, so the fields below are non-null
        // only after this call.
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_print_invoice);
        mTitle.setText(R.string.apply_invoice_is_unsupported);
        mMessage.setText(R.string.please_follow_public_number_to_apply_invoice);
        mApplyInvoice.setText(R.string.apply_for_invoice);
    }

    /**
     * Its binding class wires left_button to this method.
     */
    @OnClick
    void showApplyInvoiceDialog() {
        new AlertDialog.Builder(ScanApplyInvoiceActivity.this)
                .setMessage(R.string.msg_please_call_phone_to_apply_invoice)
                .setPositiveButton(R.string.company_phone, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(IntentHelper.phoneIntent(getString(R.string.company_phone)));
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
