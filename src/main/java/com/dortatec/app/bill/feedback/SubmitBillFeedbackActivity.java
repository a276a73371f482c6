/*
 * Hosts BillFeedbackFragment and passes the launching intent's extras on as its arguments.
 * newIntent writes the three keys the fragment reads.
 */
package com.dortatec.app.bill.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.widget.template.FragmentSupportActivity;

/**
 * <p>
 * 账单反馈页面
 */
public class SubmitBillFeedbackActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_bill_feedback);
        // Start this activity with newIntent so the extras exist and hold the keys the fragment
        // reads.
        addFragment(BillFeedbackFragment.newInstance(getIntent().getExtras()));
    }


    public static Intent newIntent(Context context, String recordId, String parkCode, boolean shieldBill) {
        final Intent intent = new Intent(context, SubmitBillFeedbackActivity.class);
        intent.putExtra("record-id", recordId);
        intent.putExtra("park-code", parkCode);
        // Passing false hides the checkbox in the fragment's footer.
        intent.putExtra("shield-bill", shieldBill);
        return intent;
    }

}
