/*
 * Draws a divider above each RecyclerView item and picks the drawable from the item's role as
 * reported by a DividerProvider. getItemOffsets reserves top space equal to the drawable's
 * intrinsic height and stores the drawable in the view's item_divider tag. onDrawOver reads that
 * tag back and paints into the reserved band, so the two passes share state only through the tag.
 * A HeaderOffsetAdapter's positions are first shifted into its wrapped adapter's range.
 */
package com.dortatec.widget.decoration;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortatec.app.R;

public class GroupDividerDecoration extends RecyclerView.ItemDecoration {

    private DividerProvider provider;
    private Drawable groupDivider;
    private Drawable firstChildDivider;
    private Drawable notFirstChildDivider;

    private Rect offsetRect;

    public GroupDividerDecoration(DividerProvider provider) {
        offsetRect = new Rect();
        this.provider = provider;
    }

    public void setGroupDivider(Drawable divider) {
        this.groupDivider = divider;
    }

    public void setFirstChildDivider(Drawable divider) {
        this.firstChildDivider = divider;
    }

    public void setNotFirstChildDivider(Drawable divider) {
        this.notFirstChildDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof HeaderOffsetAdapter) {
            HeaderOffsetAdapter headerOffsetAdapter = (HeaderOffsetAdapter) adapter;
            // With two header rows, adapter position 5 becomes index 3. If the wrapped adapter
            // holds 3 items, that index is past its end and the view gets no inset.
            index = headerOffsetAdapter.toWrappedPosition(index);
            if ( index >= headerOffsetAdapter.getWrappedItemCount()) {
                return;
            }
        }

        // The first item never gets a top inset, and any divider tag of a recycled view is cleared.
        if (index != 0) {
            Drawable drawable = getDividerForPosition(index);
            if (drawable != null) {
                outRect.top = drawable.getIntrinsicHeight();
            }
            // The tag is set even when the drawable is null, which clears a divider left on a
            // recycled view.
            view.setTag(R.id.item_divider, drawable);
        } else {
            view.setTag(R.id.item_divider, null);
        }
    }

    /**
     * Returns null for any divider type other than the three handled here, which leaves that item
     * with no inset and nothing drawn.
     */
    private Drawable getDividerForPosition(int position) {
        Drawable result = null;
        switch (provider.getDividerType(position)) {
            case GROUP:
                result = groupDivider;
                break;
            case FIRST_CHILD:
                result = firstChildDivider;
                break;
            case NOT_FIRST_CHILD:
                result = notFirstChildDivider;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @SuppressLint("NewApi")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) return;

        c.save();

        final int left;
        final int right;

        //noinspection AndroidLintNewApi
        if (parent.getClipToPadding()) {
            // With clipToPadding, dividers span only between the side paddings and the canvas is
            // clipped to the padded area, so they don't paint into the padding while scrolling.
            // Otherwise they span the full width.
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The decorated bounds include the top inset from getItemOffsets, so offsetRect.top is
            // the top of the reserved band and the divider fills its intrinsic height from there.
            parent.getDecoratedBoundsWithMargins(child, offsetRect);
            Object dividerObj = child.getTag(R.id.item_divider);
            if (dividerObj != null && dividerObj instanceof Drawable) {
                Drawable divider = (Drawable) dividerObj;
                int dividerTop = offsetRect.top;
                int dividerBottom = offsetRect.top + divider.getIntrinsicHeight();
                divider.setBounds(left, dividerTop + Math.round(child.getTranslationX()), right, dividerBottom);
                divider.draw(c);
            }
        }
        c.restore();
    }
}
