/*
 * Shows a vertical RecyclerView list with item spacing, and supplies an adapter base that feeds
 * its rows into a header/content/footer adapter. onCreateView inflates the list layout.
 * onViewCreated finds the RecyclerView, gives it a LinearLayoutManager and adds a
 * SpacingItemDecoration built from three dimension resources. bindAdapter then attaches an
 * ItemAdapter, so subclasses can call it only after onViewCreated has run.
 */
package com.dortatec.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortatec.app.R;
import com.dortatec.app.support.ItemViewHolder;
import com.dortatec.app.support.SpacingItemDecoration;

public abstract class BaseListFragment extends LoadingFragment {
    /**
     * Assigned in onViewCreated and null until then; bindAdapter relies on it.
     */
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_list_v2, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = ((RecyclerView) view.findViewById(R.id.list));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        int spanLeft = getResources().getDimensionPixelSize(R.dimen.screen_padding);
        int spanTop = getResources().getDimensionPixelSize(R.dimen.list_item_spacing);
        int spacingLast = getResources().getDimensionPixelSize(R.dimen.list_last_item_spacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spanLeft, spanTop, spacingLast));
    }

    /**
     * Calling this before onViewCreated throws NullPointerException, because recyclerView is not
     * set yet.
     */
    protected <T extends ItemViewHolder> void bindAdapter(ItemAdapter<T> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Header-section creation and binding forward to createItem and bindItem, so subclasses
     * override those two methods instead of the header methods.
     */
    public static abstract class ItemAdapter<T extends ItemViewHolder> extends com.dortatec.widget.HeaderFooterRecyclerAdapter {

        @SuppressWarnings("unchecked")
        @Override
        protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            // T erases to ItemViewHolder, so a holder of any other type throws ClassCastException
            // at this cast.
            bindItem((T) holder, position);
        }


        @SuppressWarnings("unchecked")
        @Override
        protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
            return createItem(parent, viewType);
        }

        @Override
        protected int getHeaderCount() {
            return 0;
        }

        @Override
        protected final int getFooterCount() {
            // Final, so every list built on this adapter ends with exactly one footer row,
            // supplied through createFooterViewHolder and bindFooterViewHolder.
            return 1;
        }

        /**
         * The default returns null, and subclasses replace it.
         */
        protected T createItem(ViewGroup parent, int viewType) {
            return null;
        }

        protected void bindItem(T holder, int position) {

        }
    }
}
