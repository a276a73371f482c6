/*
 * Screen that shows one balance record and its detail rows. The record and the detail list arrive
 * in the launching intent under the keys extra-data and extra-data2, which BalanceListActivity
 * fills. The header shows the message, time, signed amount and balance, and the list appears only
 * when there are detail rows. The activity is its own ViewBinder, so the adapter asks it to create
 * and fill one JustifyItemView row per detail.
 */
package com.dortatec.app.wallet.balance.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dortatec.api.service.wallet.objects.BalanceDetail;
import com.dortatec.api.service.wallet.objects.BalanceRecord;
import com.dortatec.app.R;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.app.support.ViewHolderListAdapter;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.JustifyItemView;

import java.util.ArrayList;

/**
 * 余额明细
 */
public class BalanceDetailActivity extends BaseActivity implements ViewBinder<BalanceDetail> {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_balance_detail);
        setContentView(R.layout.activity_balance_detail);
        parseIntent(new IntentConsumer() {
            @Override
            public void consume(final Intent intent) {
                // record is read without a null check, so the launching intent must carry it.
                final BalanceRecord record = intent.getParcelableExtra("extra-data");
                final ArrayList<BalanceDetail> details = intent.getParcelableArrayListExtra("extra-data2");
                showRecord(record, details);
            }
        });
    }

    private void showRecord(final BalanceRecord record,
                            final ArrayList<BalanceDetail> details) {
        final TextView nameView = (TextView) findViewById(R.id.name);
        final TextView timeView = (TextView) findViewById(R.id.time);
        final TextView usedView = (TextView) findViewById(R.id.used);
        final TextView balanceView = (TextView) findViewById(R.id.balance);
        final ListView listView = (ListView) findViewById(R.id.list);

        nameView.setText(record.message);
        timeView.setText(record.time);
        // Negative amounts keep their own minus sign and show in red. Zero and positive amounts
        // get a plus prefix and show in green; a cost of 0, for example, takes the positive
        // branch.
        if (record.cost < 0) {
            usedView.setText(TextFormat.MoneyFormatter.formatPlainAmount(record.cost));
            usedView.setTextColor(getColorCompat(R.color.theme_red));
        } else {
            usedView.setText("+" + TextFormat.MoneyFormatter.formatPlainAmount(record.cost));
            usedView.setTextColor(getColorCompat(R.color.theme_green));
        }

        // formatAmount is used for the balance, while formatPlainAmount is used for the change.
        balanceView.setText("余额: " + TextFormat.MoneyFormatter.formatAmount(record.balance));

        // A null or empty list hides the list view completely instead of showing an empty one.
        if (details == null || details.isEmpty()) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            final LayoutInflater inflater = LayoutInflater.from(this);
            final ViewHolderListAdapter<BalanceDetail> adapter = new ViewHolderListAdapter<>(inflater, this);
            adapter.setItems(details);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public ViewHolder createHolder(final LayoutInflater inflater, final BalanceDetail item) {
        // The row is built in code, so the inflater and item are not used.
        return new ViewHolder(new JustifyItemView(this));
    }

    @Override
    public void bind(final ViewHolder holder, final int position, final BalanceDetail item) {
        // The cast holds because createHolder wraps a JustifyItemView for every row.
        final JustifyItemView detailRowView = (JustifyItemView) holder.rootView;
        detailRowView.setLabel(item.name);
        detailRowView.setText(item.value);
    }

}
