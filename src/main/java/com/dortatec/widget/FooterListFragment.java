/*
 * Abstract base for list screens backed by a RecyclerView. It inflates activity_list_v2 and gives
 * mList a vertical LinearLayoutManager. Subclasses supply the adapter. They must call
 * super.onViewCreated before touching mList.
 */
package com.dortatec.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.yoojia.fast.c.a_2;
import com.github.yoojia.fast.c.b;
import com.dortatec.app.R;

/**
 * 列表 Fragment 基类。
 * 首先初始化 @mList
 */
public abstract class FooterListFragment extends LoadingFragment {

    /**
     * This field is protected so subclasses can use it once super.onViewCreated has returned.
     */
    @a_2(a = R.id.list)
    protected RecyclerView mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_list_v2, null);
    }

    /**
     * 这里进行初始化通用UI
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        b.a(this, view);

        // RecyclerView新加LayoutManager
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // A default LinearLayoutManager lays rows out vertically and not reversed. Without a
        // layout manager, the RecyclerView shows nothing.
        mList.setLayoutManager(linearLayoutManager);

    }
}
