/*
 * Receives the finished plate string when the user confirms a full plate.
 */
package com.dortatec.app.vehicle.keyboard;

/**
 * 车牌输入完成的回调
 */
public interface OnVehiclePickListener {

    void onPick(String plate);
}
