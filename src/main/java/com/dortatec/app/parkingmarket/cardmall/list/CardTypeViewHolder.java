/*
 * Holds the name view of one card type header row. It is looked up once for each inflated view.
 */
package com.dortatec.app.parkingmarket.cardmall.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortatec.app.R;

class CardTypeViewHolder extends RecyclerView.ViewHolder {
    TextView nameText;

    CardTypeViewHolder(View itemView) {
        super(itemView);

        nameText = (TextView) itemView.findViewById(R.id.name);
    }
}
