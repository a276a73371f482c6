// Stand-in for ItemCreator (shrunk com.githang.android.snippet.a.b) of the android-snippet library, which no registry serves.
package com.githang.android.snippet.a;

import android.view.ViewGroup;

public interface b<T, H extends c> {

    /** createHolder */
    H a(int position, ViewGroup parent);

    /** bindData */
    void a(int position, H holder, T item);
}
