/*
 * Recycler adapter over fragment.cards that adds one extra row at the end for adding a card. The
 * list is read live on every call, so refresh() must run after the fragment changes its cards.
 */
package com.dortatec.app.account.creditcard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.app.support.MaskUtils;

/**
 * 银行卡列表：每张卡一行（卡号、默认卡、解绑），最后一行添加银行卡.
 */
class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final CreditCardListActivity.CreditCardListFragment fragment;

    CardListAdapter(CreditCardListActivity.CreditCardListFragment fragment) {
        this.fragment = fragment;
    }

    void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a card row and type 1 is the trailing add row. For example, with 2 cards,
        // positions 0 and 1 give 0 and position 2 gives 1.
        return position < fragment.cards.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = viewType == 0
                ? inflater.inflate(R.layout.cell_older_vehicle, parent, false)
                : inflater.inflate(R.layout.ext_add_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass just wraps the
        // inflated view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This index is the same trailing row that getItemViewType marks as type 1.
        if (position == fragment.cards.size()) {
            ((TextView) holder.itemView.findViewById(R.id.add)).setText(R.string.add_bank_card);
            holder.itemView.setOnClickListener(fragment.onAddClick);
            return;
        }
        // The element is cast, so fragment.cards may hold only CreditCard objects.
        final CreditCard card = (CreditCard) fragment.cards.get(position);
        ((TextView) holder.itemView.findViewById(R.id.number)).setText(MaskUtils.maskBankCard(card.getNumber()));
        ((TextView) holder.itemView.findViewById(R.id.status)).setText(card.isDefault() ? fragment.getString(R.string.older_default_card) : null);
        // A non-default card gets null status text. This clears text left over when a recycled row
        // shows another card.
        final View delete = holder.itemView.findViewById(R.id.delete);
        // The card object is stored on the button for CardDeleteListener, which reads it back from
        // the tag.
        delete.setTag(card);
        delete.setOnClickListener(fragment.onDeleteClick);
    }

    @Override
    public int getItemCount() {
        // The +1 is the add row, so even an empty list shows one row.
        return fragment.cards.size() + 1;
    }
}
