package com.dortatec.app.bill.detail;

import com.dortatec.app.support.LifecycleCallback;

/**
 * 确认要添加的车牌是否可以被添加内容。
 *
 * @see VehicleCheckPresenter
 */
interface AddVehicleView extends LifecycleCallback {
    /**
     * 设置车辆加入"我的车辆"的能状态，是否需要显示复选框
     */
    void setAddVehicleState(boolean addable);
}
