/*
 * Shows a pull-to-refresh list of card types, each followed by its cards, for the park passed in
 * the launching intent. The refresh handler asks the presenter to load cards by park code. The
 * presenter answers through viewCallback, which replaces the adapter data and ends the refresh.
 * Each card's button opens the apply or buy screen according to needReview. parseIntent must run
 * before the first refresh, because loading reads parkInfo.code.
 */
package com.dortatec.app.parkingmarket.cardmall.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.api.service.parkingmarket.objects.SpaceDetail.Card;
import com.dortatec.api.service.parkingmarket.objects.CardType;
import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.MarketHelper;
import com.dortatec.app.parkingmarket.MarketHelperCompat;
import com.dortatec.app.parkingmarket.cardmall.apply.ApplyParkingSpaceActivity;
import com.dortatec.app.parkingmarket.cardmall.buy.BuyCardActivity;
import com.dortatec.app.parkingmarket.space.list.SpaceListActivity;
import com.dortatec.app.support.TextFormat;
import com.dortatec.imageloader.ImageLoaderHelper;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.PullRefreshHeader;
import com.dortatec.widget.decoration.GroupAdapter;
import com.dortatec.widget.decoration.GroupDividerDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one park's card types, each followed by its cards. Each card row opens either the apply
 * screen or the buy screen, depending on its needReview flag.
 */
public class CardListActivity extends BaseActivity {
    private PtrFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private Context context;
    private ParkStaticInfo parkInfo;
    private GroupAdapter<CardType, CardTypeViewHolder, CardViewHolder> adapter;

    /**
     * The view the presenter reports to. showCards swaps in the sorted groups, and onComplete
     * returns the refresh header to its idle state.
     */
    private final CardListView viewCallback = new CardListView() {
        @Override
        public void showCards(List<CardType> data) {
            adapter.setData(data);
        }

        @Override
        public void onComplete() {
            refreshLayout.refreshComplete();
        }
    };
    /**
     * Built at field initialisation, so it holds viewCallback before onCreate runs. Callbacks use
     * adapter and refreshLayout, which are assigned only in onCreate; loading is triggered only
     * after that.
     */
    private final CardListPresenter presenter = new CardListPresenter.CardListPresenterImpl(viewCallback);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // The extra keys match the ones newIntent writes, so intents built elsewhere must use the
        // same keys.
        parseIntent(new IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                parkInfo = intent.getParcelableExtra("extra-data");
                boolean showMyParkSpaces = intent.getBooleanExtra("extra-show", false);
                // The action bar link to the user's spaces appears only when the caller passes
                // true; the default is false.
                if (showMyParkSpaces) {
                    setActionBarRightText(R.string.title_my_spaces, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(CardListActivity.this, SpaceListActivity.class));
                        }
                    });
                }
            }
        });

        setTitle(R.string.buy_space);
        setContentView(R.layout.activity_card_list);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptr_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with an empty list so the RecyclerView can be attached before any data arrives;
        // showCards later replaces it through setData.
        adapter = new GroupAdapter<CardType, CardTypeViewHolder, CardViewHolder>(new ArrayList<CardType>()) {
            @Override
            protected CardTypeViewHolder createGroupViewHolder(ViewGroup group) {
                final LayoutInflater inflater = LayoutInflater.from(context);
                final View view = inflater.inflate(R.layout.item_card_type, group, false);
                return new CardTypeViewHolder(view);
            }

            @Override
            protected CardViewHolder createChildViewHolder(ViewGroup group) {
                final LayoutInflater inflater = LayoutInflater.from(context);
                final View view = inflater.inflate(R.layout.item_card, group, false);
                return new CardViewHolder(view);
            }

            @Override
            protected void bindGroupViewHolder(CardTypeViewHolder holder, int groupPosition) {
                final CardType cardType = getGroup(groupPosition);
                holder.nameText.setText(cardType.typeName);
            }

            @Override
            protected void bindChildViewHolder(CardViewHolder holder, int groupPosition, int childPosition) {
                final CardType cardType = getGroup(groupPosition);
                // childPosition indexes cardType.cards. getChildCount reports 0 for a null list,
                // so this line runs only when cards is non-null.
                final Card card = cardType.cards.get(childPosition);
                ImageLoaderHelper.display(card.iconUrl, holder.iconView);
                holder.nameText.setText(card.cardName);
                holder.priceText.setText(TextFormat.MoneyFormatter.formatGroupedAmount(card.price));
                // The label and the click target both come from needReview, so the button text
                // always names the screen it opens.
                if (card.needReview) {
                    holder.actionButton.setText(R.string.apply);
                } else {
                    holder.actionButton.setText(R.string.buy);
                }
                // A new listener is set on every bind because holders are recycled. Capturing this
                // bind's card keeps a reused row from opening the card it showed before.
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (card.needReview) {
                            navigateToApply(card);
                        } else {
                            navigateToBuy(card);
                        }
                    }
                });
            }

            @Override
            protected int getChildCount(CardType group) {
                // A null card list counts as an empty group, so the header row still shows with no
                // children under it.
                return group.cards == null ? 0 : group.cards.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // The decoration reads group boundaries from the adapter. It draws the three drawables
        // between groups, before a group's first child, and before each later child, respectively.
        GroupDividerDecoration decoration = new GroupDividerDecoration(adapter);
        decoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_wide_horizontal, null));
        decoration.setFirstChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_height_1px, null));
        decoration.setNotFirstChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_white_header, null));
        recyclerView.addItemDecoration(decoration);

        // 下拉刷新
        refreshLayout.setResistance(3.14f);
        // The header is installed as the visible view and as a UI handler, so it follows the pull,
        // refresh and complete states.
        PullRefreshHeader header = new PullRefreshHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starts the load for parkInfo.code. The refresh stays active until
                // viewCallback.onComplete calls refreshComplete.
                ensureLoadingDialog();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes recyclerView instead of the given content view, so a pull starts only
                // when the list is scrolled to its top.
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }
        });
        // Posted so that autoRefresh runs after the layout is attached. This triggers the first
        // load as soon as the screen opens.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        MarketHelper.register(this);
        MarketHelperCompat.register(this);
    }

    @Override
    protected void onDestroy() {
        MarketHelper.unregister(this);
        MarketHelperCompat.unregister(this);
        super.onDestroy();
    }

    private void navigateToApply(Card card) {
        startActivity(ApplyParkingSpaceActivity.newIntent(this, parkInfo, card));
    }

    private void navigateToBuy(Card card) {
        startActivity(BuyCardActivity.newIntent(this, card, parkInfo));
    }

    private void ensureLoadingDialog() {
        // Requires parkInfo to have been set from the "extra-data" extra; a launch without it
        // leaves parkInfo null here.
        presenter.loadCards(parkInfo.code);
    }

    /**
     * Writes the two extras that onCreate's parseIntent reads back.
     */
    public static Intent newIntent(Context pack, ParkStaticInfo parkInfo, boolean showMyParkSpaces) {
        final Intent intent = new Intent(pack, CardListActivity.class);
        intent.putExtra("extra-data", parkInfo);
        intent.putExtra("extra-show", showMyParkSpaces);
        return intent;
    }
}
