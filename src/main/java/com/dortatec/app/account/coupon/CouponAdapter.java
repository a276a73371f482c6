/*
 * List adapter for coupon rows: inflates layoutRes for rows not yet created, binds the given view
 * ids into a ViewHolder stored as the row's tag, and fills it from the Coupon at that position.
 * The same ids array is used for every row, in the order given in the class comment.
 */
package com.dortatec.app.account.coupon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortatec.app.support.ViewBinder;

import java.util.List;

/**
 * 优惠券卡片：ids 依次为卡片顶部（可用时可点）、名称、使用说明和面值.
 */
class CouponAdapter extends BaseAdapter {

    private final Activity activity;
    private final int layoutRes;
    private final List items;
    private final int[] ids;

    CouponAdapter(AbstractCouponFragmentList fragment, Activity activity, int layoutRes, List items, int... ids) {
        this.activity = activity;
        this.layoutRes = layoutRes;
        this.items = items;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewBinder.ViewHolder holder;
        // A recycled row reuses the holder from its tag, so every row must come from the same
        // layout and ids.
        if (convertView == null) {
            holder = new ViewBinder.ViewHolder(activity.getLayoutInflater().inflate(layoutRes, parent, false));
            holder.bindViews(ids);
            holder.rootView.setTag(holder);
        } else {
            holder = (ViewBinder.ViewHolder) convertView.getTag();
        }
        // items is a raw List, so an element that is not a Coupon throws ClassCastException here.
        final Coupon coupon = (Coupon) items.get(position);
        // ids needs at least four entries; fewer throws ArrayIndexOutOfBoundsException.
        holder.findView(ids[0]).setEnabled(coupon.isAvailable());
        ((TextView) holder.findView(ids[1])).setText(coupon.getName());
        ((TextView) holder.findView(ids[2])).setText(coupon.getUsage());
        ((TextView) holder.findView(ids[3])).setText(coupon.toShow());
        return holder.rootView;
    }
}
