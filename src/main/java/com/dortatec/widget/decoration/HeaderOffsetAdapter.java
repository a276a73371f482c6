package com.dortatec.widget.decoration;

import android.support.v7.widget.RecyclerView;

public abstract class HeaderOffsetAdapter extends RecyclerView.Adapter {

    private RecyclerView.Adapter wrapped;
    private int offset;

    /**
     * @param wrapped the adapter whose items follow the headers
     * @param offset  the number of header positions before them
     */
    protected HeaderOffsetAdapter(RecyclerView.Adapter wrapped, int offset) {
        this.wrapped = wrapped;
        this.offset = offset;
    }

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
