/*
 * Collects the camera settings, the preview SurfaceView and the state listener through chained
 * setters, then build turns them into a CameraControlImpl. Only CameraParams is required; the view
 * and the listener may stay null.
 */
package com.dortatec.widget.camera;

import android.os.Build;
import android.view.SurfaceView;

import com.dortatec.widget.callback.ScanCallback;

public class CameraBuilder {
    private CameraParams cameraParams;
    private SurfaceView surfaceView;
    private ScanCallback stateListener;

    public CameraBuilder setCameraParams(CameraParams cameraParams) {
        this.cameraParams = cameraParams;
        return this;
    }

    public CameraBuilder setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        return this;
    }

    public CameraBuilder setStateListener(ScanCallback stateListener) {
        this.stateListener = stateListener;
        return this;
    }

    /**
     * Throws IllegalArgumentException when setCameraParams was never called or was given null; the
     * other two fields are passed through unchecked.
     */
    public CameraControl build() {
        if (cameraParams == null) {
            throw new IllegalArgumentException("You must specify CameraParams with setCameraParams(CameraParams params)!");
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return new CameraControlImpl(surfaceView, cameraParams, stateListener);
        }
        return new CameraControlImpl(surfaceView, cameraParams, stateListener);
    }
}
