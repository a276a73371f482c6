/*
 * A full-width drop-down popup that lists text items, anchored below a view; by default the anchor
 * is the content view given at construction. Items are TextViews in a vertical layout: addItem
 * adds one from resources, while setItems first clears the list and then adds them all. A click
 * dismisses the popup and then reports the item id to the listener, if one is set. toggle opens
 * and closes the menu, and onKeyDown closes it.
 */
package com.dortatec.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortatec.app.R;

/**
 * 标题栏下方弹出的菜单：每项一行文字，点击后关闭并回调项目 id.
 */
public class ActionMenu {

    private final Activity activity;
    private final LinearLayout itemsLayout;
    private final PopupWindow popup;
    private View anchor;
    private OnActionMenuClickListener listener;

    /**
     * @param content 菜单所在界面的内容视图
     */
    public ActionMenu(Activity activity, View content) {
        this.activity = activity;
        // The default anchor; setAnchor can replace it before the menu is shown.
        this.anchor = content;
        itemsLayout = new LinearLayout(activity);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
        // The popup is focusable, so it receives key and touch events while shown.
        popup = new PopupWindow(itemsLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // The transparent background lets outside touches dismiss the popup on older platform
        // versions.
        popup.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    /**
     * Appends to the existing items without clearing them, unlike setItems.
     */
    public void addItem(int id, int textRes, int colorRes) {
        addView(new ActionMenuItem(id, activity.getString(textRes),
                ResourcesCompat.getColor(activity.getResources(), colorRes, null)));
    }

    public void setItems(ActionMenuItem... items) {
        itemsLayout.removeAllViews();
        for (ActionMenuItem item : items) {
            addView(item);
        }
    }

    private void addView(final ActionMenuItem item) {
        final TextView view = new TextView(activity);
        view.setText(item.text);
        view.setTextColor(item.color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(activity.getResources().getDimensionPixelSize(R.dimen.touch_target));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the menu is already closed when the listener runs.
                popup.dismiss();
                if (listener != null) {
                    listener.onMenuItemClick(item.id);
                }
            }
        });
        itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemClickListener(OnActionMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * 显示或关闭菜单.
     */
    public void toggle() {
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            // The anchor must be attached to a window when the menu is shown.
            popup.showAsDropDown(anchor);
        }
    }

    /**
     * 菜单显示时，返回键和菜单键关闭菜单.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when the key was used to close the menu; on false the caller should
        // handle the key normally.
        if (popup.isShowing() && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
