/*
 * Success screen after a bank card is added, reusing the AddSuccessActivity template. It only
 * relabels the back button and names BankCardListActivity as the list activity the template asks
 * for.
 */
package com.dortatec.app.wallet.bankcard;

import android.app.Activity;
import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.app.wallet.bankcard.list.BankCardListActivity;
import com.dortatec.widget.template.AddSuccessActivity;

public class AddCardSuccessActivity extends AddSuccessActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackButtonText(R.string.back_to_my_bank_cards);
    }

    @Override
    protected Class<? extends Activity> getListActivity() {
        return BankCardListActivity.class;
    }
}
