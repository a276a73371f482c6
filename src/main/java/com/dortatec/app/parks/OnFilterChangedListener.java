/*
 * Callback that FilterPanel invokes after the user picks an area or an order.
 */
package com.dortatec.app.parks;

/**
 * 筛选条件改变.
 */
interface OnFilterChangedListener {
    void onFilterChanged();
}
