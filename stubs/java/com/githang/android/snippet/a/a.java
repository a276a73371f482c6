// Stand-in for ChoiceListAdapter (shrunk com.githang.android.snippet.a.a) of the android-snippet library, which no registry serves.
package com.githang.android.snippet.a;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.List;

/** A list adapter whose item views are checkable holders made by an item creator. */
public class a<T, H extends a.b> extends BaseAdapter {
    private final List<T> items;
    private final com.githang.android.snippet.a.b<T, H> creator;

    public a(List<T> items, com.githang.android.snippet.a.b<T, H> creator) {
        this.items = items;
        this.creator = creator;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        final H holder = convertView == null ? creator.a(position, parent) : (H) convertView;
        creator.a(position, holder, items.get(position));
        return holder;
    }

    /** DefaultChoiceView: wraps an item view; checking it checks its choice views. */
    public static class b extends FrameLayout implements Checkable, c {
        private final SparseArray<View> views = new SparseArray<>();
        private int[] choiceIds = new int[0];
        private boolean checked;

        public b(Context context, View view) {
            super(context);
            addView(view);
        }

        /** hold: finds and keeps the view with this id. */
        public void a(int id) {
            views.put(id, findViewById(id));
        }

        /** get: the view with this id, found once and then kept. */
        public View b(int id) {
            View view = views.get(id);
            if (view == null) {
                view = findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public void setChoiceId(int... ids) {
            choiceIds = ids;
            setChecked(checked);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            for (int id : choiceIds) {
                final View view = b(id);
                if (view instanceof Checkable) {
                    ((Checkable) view).setChecked(checked);
                }
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
