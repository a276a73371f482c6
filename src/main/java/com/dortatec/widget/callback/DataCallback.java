/*
 * Receives a byte array together with a CameraControl instance.
 */
package com.dortatec.widget.callback;

import com.dortatec.widget.camera.CameraControl;

public interface DataCallback {

    void onData(byte[] data, CameraControl controller);
}
