/*
 * Presents a list of items as ViewPager pages and reuses page views through a stack.
 * instantiateItem either pops a recycled view or builds a holder with the factory's two-argument
 * a, keeping the holder in the view's tag. It then passes the position, holder and item to the
 * factory's three-argument a. destroyItem detaches the view and pushes it back onto the stack.
 * Because getItemPosition always returns POSITION_NONE, each setItems makes the pager rebuild
 * every page from recycled views.
 */
package com.dortatec.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.githang.android.snippet.a.b;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ListPagerAdapter<T, H extends com.githang.android.snippet.a.c.a> extends PagerAdapter {
    private b<T, H> itemFactory;
    private List<T> items;
    /**
     * Holds views that are detached from any container; each one carries its holder as its tag.
     */
    private Stack<View> recycledViews = new Stack<View>();

    public ListPagerAdapter(b<T, H> itemFactory) {
        this.itemFactory = itemFactory;
        this.items = new ArrayList<T>();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the argument are not seen;
     * null simply empties the list.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        if (null != items) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final T item = items.get(position);
        H holder;
        View v;
        if (recycledViews.isEmpty()) {
            // For a new view, the holder's field a becomes the page view and is tagged with its
            // holder, so a later reuse can recover it.
            holder = itemFactory.a(position, container);
            v = holder.a;
            v.setTag(holder);
        } else {
            v = recycledViews.pop();
            // This unchecked cast depends on every recycled view having been tagged when it was
            // created.
            holder = (H) v.getTag();
        }

        // The view is attached before the three-argument a call receives the position, holder and
        // item.
        container.addView(v);
        itemFactory.a(position, holder, item);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View v = (View) object;
            container.removeView(v);
            recycledViews.push(v);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int indexOfItem(T item) {
        return items.indexOf(item);
    }

    /**
     * Returns the internal list itself, and changes made through it do not call
     * notifyDataSetChanged.
     */
    public List<T> getItems() {
        return items;
    }
}
