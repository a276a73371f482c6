/*
 * Lists the bound bank cards, with an add-card footer. The fragment asks the presenter for cards
 * on every resume and copies the result into its own list, which the adapter reads. Tapping a card
 * opens the detail screen with that card attached, and tapping the footer opens the card input
 * screen. Finishing the activity always brings the wallet main screen forward first.
 */
package com.dortatec.app.wallet.bankcard.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatec.api.service.bankcard.objects.BankCard;
import com.dortatec.app.R;
import com.dortatec.app.support.IntentHelper;
import com.dortatec.app.support.ItemViewHolder;
import com.dortatec.app.support.MaskUtils;
import com.dortatec.app.wallet.bankcard.add.BankCardInputActivity;
import com.dortatec.app.wallet.bankcard.detail.BankCardDetailActivity;
import com.dortatec.app.wallet.main.WalletMainActivity;
import com.dortatec.imageloader.ImageDisplayOptions;
import com.dortatec.imageloader.ImageLoaderHelper;
import com.dortatec.widget.BaseListFragment;
import com.dortatec.widget.template.FragmentSupportActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人钱包 绑定的银行卡列表
 */
public class BankCardListActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_my_bank_cards);
        addFragment(new BankCardListFragment());
    }

    @Override
    public void finish() {
        // REORDER_TO_FRONT brings an existing WalletMainActivity in the task to the front instead
        // of stacking a new one, and it runs before this activity closes.
        Intent intent = new Intent(this, WalletMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        super.finish();
    }

    public static class BankCardListFragment extends BaseListFragment implements BankCardListView {

        /**
         * The adapter reads this list directly, and showCards replaces its contents in place.
         */
        private final List<BankCard> cards = new ArrayList<>();
        private final CardListAdapter adapter = new CardListAdapter();
        private final View.OnClickListener addClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.start(getActivity(), BankCardInputActivity.class);
            }
        };
        private final View.OnClickListener cardClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card comes from the row's tag, which bindCardHolder sets.
                BankCard card = (BankCard) v.getTag();
                Intent intent = new Intent(getActivity(), BankCardDetailActivity.class);
                // The card is passed as a Parcelable and read back with getParcelableExtra on the
                // detail screen.
                intent.putExtra("extra-data", card);
                startActivity(intent);
            }
        };
        private BankCardListPresenter presenter = new BankCardListPresenter.BankCardListPresenterImpl(this);

        @Override
        public void onViewCreated(View vCache, Bundle savedInstanceState) {
            super.onViewCreated(vCache, savedInstanceState);
            bindAdapter(adapter);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Cards are reloaded on each resume, so returning from the add or detail screen shows
            // any binding, unbinding or default change.
            presenter.loadCards();
        }

        @Override
        public void showCards(List<BankCard> cards) {
            this.cards.clear();
            // A null result is treated as an empty list.
            if (cards != null) this.cards.addAll(cards);
            adapter.notifyDataSetChanged();
        }

        /**
         * Content items are the cards, and one footer holds the add button. The two kinds of
         * holder differ by the isAddHolder flag.
         */
        private class CardListAdapter extends ItemAdapter {

            @Override protected int getContentCount() {
                // The content count follows the cards list, so it changes only through showCards.
                return cards.size();
            }

            @Override protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
                return createAddHolder(parent, viewType);
            }

            @Override protected RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
                return createCardHolder(parent, viewType);
            }

            @Override protected void bindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
                bindCardHolder((CardViewHolder) holder, position);
            }

            @Override protected void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Footer holders are always built by createAddHolder, so this cast holds. Their
                // card fields are null and are never touched here.
                bindAddHolder((CardViewHolder) holder, position);
            }

            protected CardViewHolder createAddHolder(ViewGroup parent, int viewType) {
                final View view = LayoutInflater.from(getContext()).inflate(R.layout.ext_add_item, parent, false);
                // Passing true leaves every card field of the holder null.
                return new CardViewHolder(view, true);
            }

            protected CardViewHolder createCardHolder(ViewGroup parent, int viewType) {
                final View view = View.inflate(parent.getContext(), R.layout.cell_creditcard, null);
                return new CardViewHolder(view, false);
            }

            /** 绑定添加卡的按钮控件 */
            protected void bindAddHolder(CardViewHolder holder, int position) {
                TextView add = (TextView) holder.itemView.findViewById(R.id.add);
                holder.itemView.setOnClickListener(addClickListener);
                add.setText(R.string.add_bank_card);
            }

            /** 绑定卡控件数据 */
            protected void bindCardHolder(CardViewHolder holder, int position) {
                // position indexes into cards, matching getContentCount.
                BankCard card = cards.get(position);
                holder.cardTypeName.setText(card.cardType);
                holder.numberText.setText(MaskUtils.maskBankCard(card.cardNumber));
                // The tag is what cardClickListener reads to know which card was tapped.
                holder.itemView.setTag(card);
                holder.itemView.setOnClickListener(cardClickListener);
                // The state text is shown only for the default card.
                holder.stateText.setVisibility(card.isDefault ? View.VISIBLE : View.GONE);
                ImageLoaderHelper.display(card.icon, holder.unionPayIcon, ImageDisplayOptions.CARD_DEFAULT);
            }

        }

    }

    /**
     * Holds the subviews of a card row. For the add footer it holds no subviews, so its fields are
     * null and must not be used.
     */
    private static class CardViewHolder extends ItemViewHolder {

        public final ImageView unionPayIcon;
        public final TextView cardTypeName;
        public final TextView stateText;
        public final TextView numberText;

        public CardViewHolder(View view, boolean isAddHolder) {
            super(view, isAddHolder);
            if (isAddHolder) {
                unionPayIcon = null;
                cardTypeName = null;
                stateText = null;
                numberText = null;
            } else {
                unionPayIcon = (ImageView) view.findViewById(R.id.union_pay_icon);
                cardTypeName = (TextView) view.findViewById(R.id.card_type_name);
                stateText = (TextView) view.findViewById(R.id.state);
                numberText = (TextView) view.findViewById(R.id.number);
            }
        }
    }

}
