/*
 * Reports an opened or closed state together with a CameraControl.
 */
package com.dortatec.widget.callback;

import com.dortatec.widget.camera.CameraControl;

public interface ToggleCallback {

    void onStateChanged(boolean opened, CameraControl controller);
}
