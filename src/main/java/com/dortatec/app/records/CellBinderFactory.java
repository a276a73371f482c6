/*
 * Builds and fills rows for the vehicle picker from the platform single-choice list item, and
 * marks the row whose plate matches the fragment's current plate.
 */
package com.dortatec.app.records;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.support.ViewBinder;

/**
 * 车辆选择列表的一行：车牌号，当前查询的车牌被选中.
 */
class CellBinderFactory implements ViewBinder<Vehicle> {

    private final RecordMainFragment fragment;

    CellBinderFactory(RecordMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewHolder createHolder(LayoutInflater inflater, Vehicle data) {
        // The platform single-choice layout provides the text1 view that bind looks up.
        final ViewHolder holder = new ViewHolder(inflater.inflate(android.R.layout.simple_list_item_single_choice, null));
        holder.bindViews(android.R.id.text1);
        return holder;
    }

    @Override
    public void bind(ViewHolder holder, int position, Vehicle data) {
        final TextView text = holder.getViewById(android.R.id.text1);
        text.setText(data.number);
        // Selection is worked out again on every bind from fragment.plateNumber, so a reused row
        // keeps no stale highlight. The comparison is exact string equality.
        text.setSelected(data.number.equals(fragment.plateNumber));
    }
}
