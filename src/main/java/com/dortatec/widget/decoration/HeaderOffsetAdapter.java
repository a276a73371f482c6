package com.dortatec.widget.decoration;

import android.support.v7.widget.RecyclerView;

public abstract class HeaderOffsetAdapter extends RecyclerView.Adapter {

    private RecyclerView.Adapter wrapped;
    private int offset;

    /**
     * Subtracts the header offset. With offset 2, position 5 maps to wrapped position 3, and
     * positions below the offset come out negative.
     */
    public int toWrappedPosition(int position) {
        return position - offset;
    }

    public final int getWrappedItemCount(){
        return wrapped.getItemCount();
    }
}
