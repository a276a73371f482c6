/*
 * Shows the user's parking space applications in a paged, refreshable list. listPresenter fetches
 * the pages and reports them back to this fragment. Row clicks and action buttons go through
 * selectPresenter, which fetches the space detail and, through SpaceListViewImpl, opens the target
 * activity with request code 5191. A RESULT_OK answer to that request refreshes the list. Both
 * presenters are destroyed with the fragment.
 */
package com.dortatec.app.parkingmarket.space.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.service.parkingmarket.objects.ParkingSpace;
import com.dortatec.api.service.parkingmarket.objects.PaymentState;
import com.dortatec.api.service.parkingmarket.objects.ReviewState;
import com.dortatec.api.service.parkingmarket.objects.ValidityPeriod;
import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.cardmall.apply.ApplyParkingSpaceActivity;
import com.dortatec.app.parkingmarket.cardmall.buy.BuyCardActivity;
import com.dortatec.app.parkingmarket.space.detail.SpaceDetailActivity;
import com.dortatec.app.support.ViewBinder.ViewHolder;
import com.dortatec.widget.RefreshListFragment;

import java.util.ArrayList;

/**
 * 《我的车位》
 */
public class SpaceListFragment extends RefreshListFragment {


    /**
     * Fields initialise in the order they are written, so spaceView must come before
     * selectPresenter. If the two were swapped, the presenter would receive null.
     */
    private final SpaceListView spaceView = new SpaceListView.SpaceListViewImpl(this);
    private final SpaceSelectContract selectPresenter = new SpaceSelectContract.SpaceSelectPresenter(spaceView);
    /**
     * This fragment is the ListCallback that receives the loaded pages.
     */
    private final SpaceListContract listPresenter = new SpaceListContract.SpaceListPresenter(this);

    @Override
    public void onListItemClick(final View view, final int position, final Object object) {
        final ParkingSpace itemData = (ParkingSpace) object;
        onSpaceClick(view, position, itemData);
    }

    @Override
    public void bind(final ViewHolder holder, final int position, final Object object) {
        final ParkingSpace itemData = (ParkingSpace) object;
        bindSpace(holder, position, itemData);
    }

    @Override
    public ViewHolder createHolder(final LayoutInflater inflater, final Object object) {
        final ParkingSpace itemData = (ParkingSpace) object;
        return newSpaceHolder(inflater, itemData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init list view
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_common);
        mListView.setPadding(0, padding, 0, padding);

        final Drawable divider = getDrawable(R.drawable.divider_height_12dp);
        mListView.setDivider(divider);
        // The gap between rows follows the drawable's own height, so changing the drawable changes
        // the spacing.
        mListView.setDividerHeight(divider.getIntrinsicHeight());

        // init empty view
        showEmptyView(view, R.drawable.icon_empty_space, R.string.list_empty_space);
        setUseEmptyBackground(true);

        final Bundle args = getArguments();
        // Without arguments, or without a list under "extra-data", the fragment falls back to
        // normal loading.
        if (null != args) {
            final ArrayList<ParkingSpace> data = args.getParcelableArrayList("extra-data");
            final String etag = args.getString("extra-e-tag");
            // Preloaded rows are shown without a request and auto refresh is turned off. The
            // presenter gets the matching ETag so that a later append request continues from this
            // data.
            if (null != data) {
                final boolean autoRefreshEnabled = false;
                setAutoRefreshEnabled(autoRefreshEnabled);
                listPresenter.setETag(etag);
                onDataLoaded(data);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 5191 is the request code used by SpaceListViewImpl.startDetail. Only a RESULT_OK result
        // reloads the list, and other request codes go to the superclass.
        if (requestCode == 5191) {
            if (resultCode == Activity.RESULT_OK) {
                triggerRefresh();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void loadPage(int page, int count) {
        // A first load and an append both go through the same call. The presenter tells them apart
        // only by page number, since page 1 resets the ETag.
        requestPage(page, count);
    }

    @Override
    public void loadAppendPage(int page, int count) {
        requestPage(page, count);
    }

    private void requestPage(int page, int count) {
        listPresenter.loadPage(page, count);
    }


    public ViewHolder newSpaceHolder(LayoutInflater inflater, ParkingSpace itemData) {
        // The layout is inflated without a parent, so its root layout params are not applied.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_parking_space, null));
        holder.bindViews(R.id.card_name, R.id.parking_name, R.id.been_submitted, R.id.button, R.id.vehicle, R.id.status);
        return holder;
    }

    /**
     * The action button is chosen from the review state and, for passed items, the payment state.
     * The card's availability is checked afterwards and overrides that choice. targetClass stays
     * null when the button should do nothing.
     */
    public void bindSpace(ViewHolder holder, int position, final ParkingSpace item) {
        final TextView cardName = (TextView) holder.getViewById(R.id.card_name);
        final TextView parkingName = (TextView) holder.getViewById(R.id.parking_name);
        final TextView beenSubmitted = (TextView) holder.getViewById(R.id.been_submitted);
        final TextView button = (TextView) holder.getViewById(R.id.button);
        final TextView vehicle = (TextView) holder.getViewById(R.id.vehicle);
        final TextView status = (TextView) holder.getViewById(R.id.status);

        cardName.setText(item.card.name);
        vehicle.setText(item.vpl);
        parkingName.setText(item.parkingName);

        // Defaults are restored first because an earlier bind on this holder may have hidden the
        // button or shown the submitted label.
        button.setVisibility(View.VISIBLE);
        beenSubmitted.setVisibility(View.GONE);

        Class<? extends Activity> targetClass = null;
        final ReviewState reviewState = item.reviewState;

        // A rejected application offers a fresh application through ApplyParkingSpaceActivity.
        if (ReviewState.REJECTED == reviewState) {
            button.setBackgroundResource(R.drawable.border_red);
            button.setTextColor(getColor(R.color.red));
            button.setText(R.string.re_apply);
            status.setText(R.string.refused);

            targetClass = ApplyParkingSpaceActivity.class;
        }

        else if (ReviewState.IN_REVIEW == reviewState) {
            // While the application is in review, the button is hidden, the submitted label is
            // shown and there is no target.
            button.setVisibility(View.GONE);
            beenSubmitted.setVisibility(View.VISIBLE);
            status.setText(R.string.under_review);

        }
        else if (ReviewState.PASSED == reviewState) {
            final PaymentState paymentState = item.paymentState;

            // An approved but unpaid space offers payment through BuyCardActivity.
            if (PaymentState.UNPAID == paymentState) {
                button.setBackgroundResource(R.drawable.border_blue);
                button.setTextColor(getColor(R.color.theme));
                button.setText(R.string.pay);
                status.setText(R.string.approval);

                targetClass = BuyCardActivity.class;
            }
            else if (PaymentState.NORMAL == paymentState) {
                // A paid space shows its validity range as status. Renewal is offered only if the
                // card allows multiple purchases; otherwise the button is greyed out.
                button.setBackgroundResource(R.drawable.border_blue);
                button.setTextColor(getColor(R.color.theme));
                button.setText(R.string.renewals);

                final ValidityPeriod period = item.validityPeriod;
                status.setText(getString(R.string.format_to, period.validFrom, period.validTo));

                if (item.card.buyMulti) {
                    targetClass = BuyCardActivity.class;
                } else {
                    disableButton(beenSubmitted, button);
                }
            }
            else {
                // Any other payment state, including null, still targets BuyCardActivity.
                targetClass = BuyCardActivity.class;
            }
        }
        else if (ReviewState.EXPIRED == reviewState) {
            // An expired space follows the same renewal rule as a paid one, drawn in red.
            button.setBackgroundResource(R.drawable.border_red);
            button.setTextColor(getColor(R.color.red));
            button.setText(R.string.renewals);
            status.setText(R.string.expired);

            if (item.card.buyMulti) {
                targetClass = BuyCardActivity.class;
            } else {
                disableButton(beenSubmitted, button);
            }
        }

        // Card checks run after the state branches and replace their result. For example, an
        // in-review item whose card has stock 0 ends up with a visible grey "sold out" button and
        // no submitted label.
        if (!item.card.status) {
            button.setText(R.string.not_available);
            disableButton(beenSubmitted, button);
        }
        else if (item.card.stock <= 0) {
            button.setText(R.string.sell_out);
            disableButton(beenSubmitted, button);
        }

        else if (null != targetClass) {

            // A final copy is needed for the anonymous listener because targetClass is reassigned
            // above.
            final Class<? extends Activity> targetActivity = targetClass;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPresenter.selectSpace(item, targetActivity);
                }
            });
        } else {
            // The listener is cleared so that a reused holder does not keep the previous item's
            // click action.
            button.setOnClickListener(null);
        }
    }

    /**
     * Shows the button greyed out with no click action, and hides the submitted label in every
     * case.
     */
    private void disableButton(TextView beenSubmitted, TextView button) {
        beenSubmitted.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
        button.setBackgroundResource(R.drawable.border_grey);
        button.setTextColor(getColor(R.color.text_disable));
        button.setOnClickListener(null);
    }

    public void onSpaceClick(View view, int position, final ParkingSpace item) {
        // Clicking a row always opens the detail screen after the space detail has been fetched.
        selectPresenter.selectSpace(item, SpaceDetailActivity.class);
    }


    @Override
    public void onDestroy() {
        // The presenters are released before the fragment tears down.
        selectPresenter.destroy();
        listPresenter.destroy();
        super.onDestroy();
    }
}
