package com.dortatec.widget;

/**
 * {@link ActionMenu} 菜单项点击.
 */
public interface OnActionMenuClickListener {
    void onMenuItemClick(int id);
}
