/*
 * Single-method callback taking a frame byte array and a CameraControl.
 */
package com.dortatec.widget.callback;

import com.dortatec.widget.camera.CameraControl;

/**
 * 摄像头预览帧预览回调
 */
public interface FrameCallback {

    void onFrame(byte[] frame, CameraControl controller);
}
