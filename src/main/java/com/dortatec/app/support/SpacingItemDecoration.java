/*
 * Item decoration that gives every item a top offset and gives every item except the last equal
 * left and right offsets. The last item instead gets a bottom offset equal to the top spacing,
 * plus its own top spacing unless it is the only item.
 */
package com.dortatec.app.support;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 格子间距分割.
 * <p>
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    // 两边的间距
    private int sideSpacing;
    // 上下间距
    private int topSpacing;
    // 最后一项的上间距
    private int lastRowTopSpacing;

    /**
     * 设两个等距的间隙
     *
     * @param sideSpacing     两边的间距
     * @param topSpacing      上下的间距
     * @param lastRowTopSpace 最后一项的上间距
     */
    public SpacingItemDecoration(int sideSpacing, int topSpacing, int lastRowTopSpace) {
        this.sideSpacing = sideSpacing;
        this.topSpacing = topSpacing;
        this.lastRowTopSpacing = lastRowTopSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int pos = parent.getChildAdapterPosition(view);
        final int total = parent.getAdapter().getItemCount();
        // Example with five items: positions 0 to 3 get topSpacing on top and sideSpacing on both
        // sides, and position 4 gets lastRowTopSpacing on top and topSpacing at the bottom. With a
        // single item, that item gets topSpacing on top and bottom.
        if (pos != (total - 1)) {
            outRect.top = topSpacing;
        } else {
            outRect.top = (total == 1) ? topSpacing : lastRowTopSpacing;
        }
        final int lastPos = total - 1;
        if (pos != lastPos) {
            outRect.left = sideSpacing;
            outRect.right = sideSpacing;
        } else { // 如果是最后一个
            outRect.bottom = topSpacing;
        }
    }
}
