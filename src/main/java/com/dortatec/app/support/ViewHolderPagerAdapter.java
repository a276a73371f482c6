/*
 * ViewPager adapter that builds pages through a ViewBinder and caches each page's root view by
 * position. instantiateItem creates and attaches a page only the first time a position is seen,
 * and rebinds it on every call. destroyItem leaves pages in place, so a page stays attached until
 * setItems detaches all cached views and empties the cache. getItemPosition keeps cached views and
 * reports any other object as gone, which lets the pager drop the old pages after a new list is
 * set.
 */
package com.dortatec.app.support;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewHolderAdapter 应用于ViewPager
 */
public class ViewHolderPagerAdapter<T> extends android.support.v4.view.PagerAdapter {

    protected List<T> items;
    /**
     * Maps positions to root views. A view is added when it is created and removed only by
     * setItems.
     */
    private SparseArray<View> views = new SparseArray<>();

    protected LayoutInflater inflater;
    protected ViewBinder<T> binder;

    public ViewHolderPagerAdapter(LayoutInflater inflater, ViewBinder<T> binder) {
        this.inflater = inflater;
        this.binder = binder;
    }

    public void setItems(List<T> items) {
        // the old list stays the caller's, so it is replaced, not cleared
        this.items = items;

        // clear old views
        int size = views.size();
        for (int i = 0; i < size; i++) {
            final View view = views.valueAt(i);
            // Only views that still have a parent are detached. That parent is the container the
            // view was added to in instantiateItem.
            if (null != view.getParent()) {
                final ViewGroup viewGroup = (ViewGroup) view.getParent();
                viewGroup.removeView(view);
            }
        }
        views.clear();
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof View) {
            if (views.indexOfValue((View) object) >= 0) {
                return POSITION_UNCHANGED;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager asks only for positions below getCount, so position is within the current
        // list.
        final T dataItem = items.get(position);

        View rootView = views.get(position);

        final ViewBinder.ViewHolder holder;
        if (rootView == null) {
            holder = binder.createHolder(inflater, dataItem);
            rootView = holder.rootView;
            rootView.setTag(holder);
            views.put(position, rootView);
            // A page is added to the container only when it is created. A cached view is still
            // attached, because destroyItem never removes it.
            container.addView(rootView);
        } else {
            holder = (ViewBinder.ViewHolder) rootView.getTag();
        }

        binder.bind(holder, position, dataItem);

        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the root view itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }
}
