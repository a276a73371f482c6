/*
 * Pairs each sort option with a string resource for its display name and a numeric value, SMART
 * being 1 and NEAREST 2.
 */
package com.dortatec.app.parks.enums;

import com.dortatec.app.R;

public enum  Order {
    SMART(R.string.name_order_smart,1),
    NEAREST(R.string.name_order_nearest,2);

    private int nameRes;
    private int value;

    private Order(int res,int value){
        this.nameRes = res;
        this.value = value;
    }

    public int getOrderName() {
        return nameRes;
    }

    public int getOrderValue() {
        return value;
    }
}
