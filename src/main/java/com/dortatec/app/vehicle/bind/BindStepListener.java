package com.dortatec.app.vehicle.bind;

/**
 * 绑定车辆流程拆分的时候，通过这个接口回调页面设置
 */
public interface BindStepListener {

    /**
     * 指定当前需要显示的步骤
     */
    void setStep(int step, String data);

}
