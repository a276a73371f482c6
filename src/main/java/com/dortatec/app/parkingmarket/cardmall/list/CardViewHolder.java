/*
 * Caches the icon, name, price and action views of one card row, so binding needs no repeated
 * lookups. actionButton is cast to Button but stored as a TextView, because only its text and
 * click listener are used.
 */
package com.dortatec.app.parkingmarket.cardmall.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatec.app.R;

class CardViewHolder extends RecyclerView.ViewHolder {
    ImageView iconView;
    TextView nameText;
    TextView priceText;
    TextView actionButton;

    CardViewHolder(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.icon);
        nameText = (TextView) itemView.findViewById(R.id.name);
        priceText = (TextView) itemView.findViewById(R.id.price);
        actionButton = (Button) itemView.findViewById(R.id.button);
    }

}
