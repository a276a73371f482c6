/*
 * onStart takes no arguments, while onFinish receives the CameraControl.
 */
package com.dortatec.widget.callback;

import com.dortatec.widget.camera.CameraControl;

public interface ScanCallback {

    void onStart();

    void onFinish(CameraControl controller);
}
