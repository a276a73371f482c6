/*
 * RecyclerView view holder that carries a fixed flag, set once at construction, recording whether
 * its item can be selected.
 */
package com.dortatec.app.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item view holder.
 * <p>
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public final boolean selectable;

    public ItemViewHolder(View itemView, boolean selectable) {
        super(itemView);
        this.selectable = selectable;
    }

}
