/*
 * Operations a caller drives on a camera: start it, focus, capture frames, receive preview data,
 * switch the torch, read its chosen size and release it with stop.
 */
package com.dortatec.widget.camera;

import com.dortatec.widget.callback.DataCallback;
import com.dortatec.widget.callback.FrameCallback;
import com.dortatec.widget.callback.ToggleCallback;

/**
 * 相机控制器。
 */
public interface CameraControl {
    void start();

    void autoFocus(ToggleCallback listener);

    void takePicture(FrameCallback rawListener, FrameCallback jpegListener);

    void setPreviewListener(DataCallback listener);

    void setErrorListener(CameraErrorListener listener);

    void stop();

    CameraParams.Size getSize();

    void enableTorch();

    void disableTorch();
}
