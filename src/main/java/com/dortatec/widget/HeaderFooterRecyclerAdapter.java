/*
 * Divides a RecyclerView adapter into header, content and footer sections, laid out in that order.
 * getItemCount asks subclasses for the three counts and caches them. getItemViewType and
 * onBindViewHolder use those cached counts to find each position's section and its index inside
 * that section. The section is encoded into the view type as an offset: header 0–999, footer
 * 1000–1999, content 2000–2999. onCreateViewHolder removes the offset before calling the matching
 * create method.
 */
package com.dortatec.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 分为头部、内容、尾部三段的适配器
 */
public abstract class HeaderFooterRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * Refreshed only in getItemCount; the type and bind lookups read these cached values.
     */
    private int headerCount, contentCount, footerCount;

    /**
     * Subclass view types must lie in [0, 1000), so that adding a section offset cannot reach
     * another section's range.
     */
    private int checkViewType(int viewType) {
        if (viewType >= 0 && viewType < 1000) {
            return viewType;
        }

        throw new IllegalStateException("viewType must be between 0 and 1000");
    }

    @Override
    public final T onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType >= 0 && viewType < 1000) { // [0, 1000)
            holder = createHeaderViewHolder(parent, viewType);
        } else if (viewType >= 1000 && viewType < 2000) { // [1000, 2000)
            holder = createFooterViewHolder(parent, viewType - 1000);
        } else if (viewType >= 2000 && viewType < 3000) { // [2000, 3000)
            holder = createContentViewHolder(parent, viewType - 2000);
        } else {
            throw new IllegalStateException();
        }
        return (T) holder;
    }

    @Override
    public final void onBindViewHolder(T holder, int position) {
        // Example with headerCount 2 and contentCount 3: positions 0–1 are header rows, 2–4 are
        // content indexes 0–2, and 5 is footer index 0.
        if (headerCount > 0 && position < headerCount) {
            bindHeaderViewHolder(holder, position);
        } else if (contentCount > 0 && (position - headerCount < contentCount)) {
            bindContentViewHolder(holder, position - headerCount);
        } else {
            // When both header and content counts are zero, every position lands here.
            bindFooterViewHolder(holder, position - headerCount - contentCount);
        }
    }

    @Override
    public final int getItemCount() {
        headerCount = getHeaderCount();
        contentCount = getContentCount();
        footerCount = getFooterCount();
        return headerCount + contentCount + footerCount;
    }

    @Override
    public final int getItemViewType(int position) {
        if (headerCount > 0 && position < headerCount) {
            // type must be [0, 1000)
            return checkViewType(getHeaderViewType(position)) + 0;
        } else if (contentCount > 0 && (position - headerCount < contentCount)) {
            // type must be [2000, 3000)
            return checkViewType(getContentViewType(position - headerCount)) + 2000;
        } else {
            // type must be [1000, 2000)
            return checkViewType(getFooterViewType(position - headerCount - contentCount)) + 1000;
        }
    }

    protected abstract void bindContentViewHolder(T holder, int position);

    protected abstract void bindFooterViewHolder(T holder, int position);

    protected abstract void bindHeaderViewHolder(T holder, int position);

    protected abstract T createHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract T createFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract T createContentViewHolder(ViewGroup parent, int viewType);

    protected abstract int getHeaderCount();

    protected abstract int getContentCount();

    protected abstract int getFooterCount();

    /**
     * By default each section uses a single view type, 0.
     */
    protected int getContentViewType(int position) {
        return 0;
    }

    protected int getHeaderViewType(int position) {
        return 0;
    }

    protected int getFooterViewType(int position) {
        return 0;
    }
}
