/*
 * Shows one bound bank card and its actions. onCreate inflates the layout, binds the view to it,
 * and then displays the card read from the intent. Clicks are dispatched by id: setting the card
 * as default goes to the presenter, the record button opens AutoPayRecordListActivity with the
 * card number, and unbinding first asks for confirmation. The presenter reports results back
 * through bankCardView, not through the activity.
 */
package com.dortatec.app.wallet.bankcard.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortatec.api.service.bankcard.objects.BankCard;
import com.dortatec.app.R;
import com.dortatec.app.wallet.bankcard.autopayrecord.AutoPayRecordListActivity;
import com.dortatec.widget.BaseActivity;

public class BankCardDetailActivity extends BaseActivity {

    /**
     * The view and the presenter are created at field initialisation, and the presenter is wired
     * to bankCardView.
     */
    private final BankCardView bankCardView = new BankCardView.Impl(this);
    private final BankCardPresenter presenter = new BankCardPresenter.BankCardPresenterImpl(bankCardView);

    private BankCard bankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_bank_card_detail);
        setContentView(R.layout.activity_bank_card_detail);
        // This must come after setContentView, because binding looks the views up in the
        // activity's inflated content.
        bankCardView.attach(this);
        parseIntent(new IntentConsumer() {
            @Override public void consume(Intent intent) {
                // bankCard is set only here. onClick dereferences it, so the intent must carry the
                // card under "extra-data".
                bankCard = intent.getParcelableExtra("extra-data");
                bankCardView.showCard(bankCard);
            }
        });
    }

    /**
     * Ids not listed here fall through and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_enable:
                presenter.setAsDefault(bankCard.cardNumber);
                break;
            case R.id.auto_pay_record:
                Intent intent = new Intent(this, AutoPayRecordListActivity.class);
                // The key and value must match what AutoPayRecordFragment reads from its
                // arguments.
                intent.putExtra("extra-data", bankCard.cardNumber);
                startActivity(intent);
                break;
            case R.id.unbind:
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setTitle(R.string.title_unbind_card)
                        .setMessage(R.string.msg_unbind_card)
                        .setNegativeButton(R.string.not, null)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // The unbind request is sent only after the user confirms.
                                presenter.unbindCard(bankCard.cardNumber);
                            }
                        })
                        .show();
                break;
        }
    }

}
