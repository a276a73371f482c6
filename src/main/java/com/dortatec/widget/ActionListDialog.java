/*
 * Shows a list of choices in a bottom sheet with a cancel control. The adapter may be given before
 * or after the view exists: setAdapter stores it and applies it to the list if the list is there,
 * and onViewCreated applies any stored one. Tapping a row passes that row's adapter item to the
 * listener and then dismisses the sheet. Cancel only dismisses.
 */
package com.dortatec.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dortatec.app.R;

import java.util.Arrays;
import java.util.List;

/**
 * 底部选择对话框
 */
public class ActionListDialog<T> extends BottomSheetDialogFragment {

    /**
     * Kept so that an adapter set before onViewCreated is still applied. It is also read on each
     * click to fetch the tapped item.
     */
    private BaseAdapter adapter;
    private View cancelView;
    private ListView listView;
    private OnActionClickListener<T> listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.menu_bottom_action_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        cancelView = view.findViewById(R.id.cancel);
        listView = (ListView) view.findViewById(R.id.list);

        if (null != adapter) {
            listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != listener) {
                    // The item is cast to T without a check, so a custom adapter passed to
                    // setAdapter must return items of type T.
                    listener.onActionClick(view, position, ((T) adapter.getItem(position)));
                }
                ActionListDialog.this.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionListDialog.this.dismiss();
            }
        });
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        if (null != listView) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * @param context context
     * @param items   项目列表
     */
    public void setItems(Context context, List<T> items) {
        // ArrayAdapter fills each item_menu_action row from the item's toString.
        setAdapter(new ArrayAdapter<T>(context, R.layout.item_menu_action, items));
    }

    public void setItems(Context context, T... items) {
        // Arrays.asList wraps the varargs array as a fixed-size list.
        setItems(context, Arrays.asList(items));
    }

    public void setOnActionClickListener(OnActionClickListener<T> listener) {
        this.listener = listener;
    }

    public interface OnActionClickListener<T> {
        void onActionClick(View itemView, int position, T itemData);
    }

}
