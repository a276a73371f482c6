/*
 * Shows one pay type in a single TextView: an icon drawn above the text, both taken from resource
 * ids in DisplayedPayType.
 */
package com.dortatec.app.parks.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortatec.app.R;

class ParkPayTypeViewHolder extends RecyclerView.ViewHolder{
    private TextView label;

    ParkPayTypeViewHolder(View itemView) {
        super(itemView);
        label = (TextView) itemView.findViewById(R.id.pay_type_item);
    }

    void bind(DisplayedPayType displayedPayType){
        // Passing the icon only in the second slot puts it on top; zeros clear the left, right and
        // bottom drawables.
        label.setCompoundDrawablesWithIntrinsicBounds(0, displayedPayType.iconRes, 0, 0);
        label.setText(displayedPayType.labelRes);
    }
}
