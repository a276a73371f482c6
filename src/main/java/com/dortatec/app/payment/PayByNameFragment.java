/*
 * Reuses the plate input screen unchanged as a tab, adding only a factory method.
 */
package com.dortatec.app.payment;

import com.dortatec.app.bill.input.VehicleInputFragment;

/**
 * 未登录时的缴费标签页：输入车牌查询账单.
 */
public class PayByNameFragment extends VehicleInputFragment {

    public static PayByNameFragment newInstance() {
        return new PayByNameFragment();
    }
}
