/*
 * Drives the two filter check boxes above the nearby list. Checking either box opens a shared
 * modal ListPopupWindow of choices. Picking a choice stores it, writes it on the box and notifies
 * the listener, and any dismissal unchecks both boxes. The boxes, header and areas arrive through
 * setters after construction. The dismiss handler touches both boxes, so both setAreaView and
 * setOrderView need to have run. Callers read the current choice back through getSelectedArea and
 * getSelectedOrdering.
 */
package com.dortatec.app.parks;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import com.dortatec.app.R;
import com.dortatec.app.parks.enums.Order;
import com.dortatec.app.parks.objects.Area;
import com.dortatec.app.parks.objects.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近停车场的筛选：区域和排序两个下拉列表，选中后改变按钮文字并通知监听器.
 */
class FilterPanel {

    private final Activity activity;
    private final View container;
    /**
     * One popup serves both lists; show swaps in its adapter and click handler each time.
     */
    private final ListPopupWindow popup;
    private CheckBox areaView;
    private CheckBox orderView;
    private FrameLayout headerLayout;
    private List<Area> areas;
    /**
     * Null means all areas: either nothing has been chosen yet, or the first "all areas" entry was
     * picked.
     */
    private Area selectedArea;
    /**
     * Null until an order is picked; getSelectedOrdering then reports -1.
     */
    private Order selectedOrder;
    private OnFilterChangedListener listener;

    /**
     * @param container 列表所在的视图，下拉列表与它同宽
     */
    FilterPanel(Activity activity, View container) {
        this.activity = activity;
        this.container = container;
        popup = new ListPopupWindow(activity);
        // Modal, so a touch outside the popup dismisses it instead of passing through to the views
        // under it.
        popup.setModal(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal unchecks both boxes, including the one after a choice, so the
                // next check of a box reopens its list. Unchecking fires the change listeners with
                // false, which they ignore.
                areaView.setChecked(false);
                orderView.setChecked(false);
            }
        });
    }

    void setAreaView(CheckBox areaView) {
        this.areaView = areaView;
        areaView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    final List<Area> choices = new ArrayList<>();
                    // The first entry is always a synthetic "all areas" city with code -1. A click
                    // at position 0 maps back to a null selection, not to this object.
                    choices.add(new City(activity.getString(R.string.older_all_areas), -1, new ArrayList()));
                    // Before the area list has loaded, only the "all areas" entry is offered.
                    if (areas != null) {
                        choices.addAll(areas);
                    }
                    show(choices, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Example: with two cities loaded, the choices are [all, first,
                            // second]. Position 2 selects the second city, and its toString
                            // becomes the box text.
                            selectedArea = position == 0 ? null : (Area) parent.getItemAtPosition(position);
                            choose(FilterPanel.this.areaView, parent.getItemAtPosition(position).toString());
                        }
                    });
                }
            }
        });
    }

    void setOrderView(CheckBox orderView) {
        this.orderView = orderView;
        orderView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    final List<String> names = new ArrayList<>();
                    // Names follow Order.values() order, so a clicked position indexes straight
                    // back into Order.values().
                    for (Order order : Order.values()) {
                        names.add(activity.getString(order.getOrderName()));
                    }
                    show(names, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            selectedOrder = Order.values()[position];
                            choose(FilterPanel.this.orderView, (String) parent.getItemAtPosition(position));
                        }
                    });
                }
            }
        });
    }

    void setHeaderLayout(FrameLayout headerLayout) {
        this.headerLayout = headerLayout;
    }

    /**
     * The stored list is read each time the area box opens, so a list set later shows up on the
     * next opening.
     */
    void setAreas(List<Area> areas) {
        this.areas = areas;
    }

    void setOnFilterChangedListener(OnFilterChangedListener listener) {
        this.listener = listener;
    }

    Area getSelectedArea() {
        return selectedArea;
    }

    /**
     * @return 排序值（见 {@link Order}），未选择时为 -1
     */
    int getSelectedOrdering() {
        return selectedOrder == null ? -1 : selectedOrder.getOrderValue();
    }

    /**
     * 界面已设置、还没有区域列表时，需要加载区域.
     */
    boolean isReady() {
        return headerLayout != null && areas == null;
    }

    private <T> void show(List<T> items, AdapterView.OnItemClickListener onClick) {
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        // The popup is anchored to the header layout, so setHeaderLayout must have run before any
        // box is checked.
        popup.setAnchorView(headerLayout);
        // The width is read from the container each time the popup opens, so it follows the
        // container's current size.
        popup.setWidth(container.getWidth());
        popup.setOnItemClickListener(onClick);
        popup.show();
    }

    private void choose(CheckBox view, String text) {
        view.setText(text);
        // The popup is dismissed before notifying, so both boxes are already unchecked when the
        // listener runs.
        popup.dismiss();
        // With no listener, the choice is still stored and written on the box; only the
        // notification is skipped.
        if (listener != null) {
            listener.onFilterChanged();
        }
    }
}
