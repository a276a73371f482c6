/*
 * ListView adapter that hands row creation and binding to a ViewBinder. For a new row view it asks
 * the binder for a holder and stores that holder as the view's tag. A recycled view reuses its
 * tag, and every call rebinds the current item. setItems keeps the given list by reference and
 * does not notify, so a visible list refreshes only after a notify call.
 */
package com.dortatec.app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ViewHolderListAdapter
 */
public class ViewHolderListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected LayoutInflater inflater;
    protected ViewBinder<T> binder;

    public ViewHolderListAdapter(LayoutInflater inflater, ViewBinder<T> binder) {
        this.inflater = inflater;
        this.binder = binder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getCount is 0 for a null list, so rows are requested only while a list is set.
        final T dataItem = items.get(position);
        final ViewBinder.ViewHolder holder;
        if (convertView == null) {
            holder = binder.createHolder(inflater, dataItem);
            convertView = holder.rootView;
            convertView.setTag(holder);
        } else {
            // Every convertView came from this adapter, so its tag is always a holder set above.
            holder = (ViewBinder.ViewHolder) convertView.getTag();
        }
        binder.bind(holder, position, dataItem);
        return convertView;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when items move within the list.
        return position;
    }
}
