// Stand-in for ItemHolder (shrunk com.githang.android.snippet.a.c) of the android-snippet library, which no registry serves.
package com.githang.android.snippet.a;

import android.util.SparseArray;
import android.view.View;

/** Marker for the holders that an item creator (a.b) builds. */
public interface c {

    /** AbstractItemHolder: a holder around one item view. */
    abstract class a implements c {
        public final View a;

        public a(View itemView) {
            this.a = itemView;
        }
    }

    /** DefaultHolder: caches the views it finds by id. */
    class b extends a {
        private final SparseArray<View> views = new SparseArray<>();

        public b(View itemView) {
            super(itemView);
        }

        /** hold: finds and keeps the views with these ids. */
        public void a(int... ids) {
            for (int id : ids) {
                views.put(id, a.findViewById(id));
            }
        }

        /** get: the view with this id, found once and then kept. */
        @SuppressWarnings("unchecked")
        public <V extends View> V a(int id) {
            View view = views.get(id);
            if (view == null) {
                view = a.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
