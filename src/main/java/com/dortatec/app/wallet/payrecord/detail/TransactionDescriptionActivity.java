/*
 * Lists the field/value pairs that make up a payment's transaction description. newIntent packs
 * the list under "extra-data", and onCreate reads it back. When the list is non-empty, onCreate
 * gives it to a ViewHolderListAdapter that uses this activity as its ViewBinder: createHolder
 * inflates each row and bind fills it with the item's field as label and value as text.
 */
package com.dortatec.app.wallet.payrecord.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.dortatec.api.service.wallet.objects.PayRecordDetail;
import com.dortatec.app.R;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.app.support.ViewHolderListAdapter;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.JustifyItemView;

import java.util.ArrayList;
import java.util.List;

public class TransactionDescriptionActivity extends BaseActivity
        implements ViewBinder<PayRecordDetail.TransactionDesc> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_transaction_description);
        setContentView(R.layout.activity_transaction_description);
        final ListView listView = (ListView) findViewById(R.id.list);
        final List<PayRecordDetail.TransactionDesc> descs = getIntent().getParcelableArrayListExtra("extra-data");
        // A null or empty list leaves the ListView without an adapter, so the screen shows no
        // rows.
        if (descs != null && !descs.isEmpty()) {
            final ViewHolderListAdapter<PayRecordDetail.TransactionDesc> adapter = new ViewHolderListAdapter<>(LayoutInflater.from(this), this);
            adapter.setItems(descs);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public com.dortatec.app.support.ViewBinder.ViewHolder createHolder(LayoutInflater inflater, PayRecordDetail.TransactionDesc item) {
        return new ViewHolder(inflater.inflate(R.layout.item_transaction_description, null));
    }

    @Override
    public void bind(ViewHolder holder, int position, PayRecordDetail.TransactionDesc item) {
        // The cast requires the item layout's root view to be a JustifyItemView.
        JustifyItemView textView = (JustifyItemView) holder.rootView;
        textView.setLabel(item.field);
        textView.setRawText(item.value);
    }

    public static Intent newIntent(Context context, List<PayRecordDetail.TransactionDesc> transactionDescs) {
        final Intent intent = new Intent(context, TransactionDescriptionActivity.class);
        // The cast throws ClassCastException unless the caller passes an ArrayList.
        intent.putParcelableArrayListExtra("extra-data", (ArrayList<PayRecordDetail.TransactionDesc>) transactionDescs);
        return intent;
    }

}
