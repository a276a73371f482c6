/*
 * Feeds a list of DisplayedPayType into a RecyclerView, inflating item_park_detail_pay_type for
 * each row and handing the item at that position to ParkPayTypeViewHolder.bind.
 */
package com.dortatec.app.parks.detail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dortatec.app.R;

import java.util.List;

public class ParkPayTypeAdapter extends RecyclerView.Adapter<ParkPayTypeViewHolder>{
    /**
     * Stored as passed in, not copied, so the caller's later changes to this list show up in
     * getItemCount and binding once the adapter is notified.
     */
    private final List<DisplayedPayType> payTypes;

    public ParkPayTypeAdapter(List<DisplayedPayType> payTypes) {
        super();
        this.payTypes = payTypes;
    }

    @Override
    public ParkPayTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ParkPayTypeViewHolder(layoutInflater.inflate(R.layout.item_park_detail_pay_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ParkPayTypeViewHolder holder, int position) {
        holder.bind(payTypes.get(position));
    }

    @Override
    public int getItemCount() {
        return payTypes.size();
    }
}
