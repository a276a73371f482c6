/*
 * Holds the settings that CameraControlImpl reads on each configureCamera, with setters that
 * return this for chaining. Size is the mutable width and height holder that getSize shares.
 */
package com.dortatec.widget.camera;

import android.graphics.ImageFormat;

public class CameraParams {

    public static class Size {
        public int width;
        public int height;

        @Override
        public String toString() {
            return "Size{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    /**
     * JPEG unless changed; passed straight to Camera.Parameters.setPictureFormat.
     */
    private int pictureFormat = ImageFormat.JPEG;
    /**
     * Used as both picture rotation and display orientation; 90 or 270 also makes the controller
     * treat the view as portrait.
     */
    private int rotation;
    /**
     * Null leaves the camera's focus mode untouched.
     */
    private String focusMode;
    /**
     * When false, no size search runs and the camera's current picture and preview sizes are kept.
     */
    private boolean adaptive;
    /**
     * Lower bound on picture width × height in the adaptive search; not used when screenSize is
     * set.
     */
    private int minArea;
    private boolean adjustViewBounds;
    /**
     * Chooses the preview size from the view's dimensions instead of from a chosen picture size.
     */
    private boolean screenSize;

    public int getPictureFormat() {
        return pictureFormat;
    }

    public CameraParams setPictureFormat(int pictureFormat) {
        this.pictureFormat = pictureFormat;
        return this;
    }

    public int getRotation() {
        return rotation;
    }

    public CameraParams setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    public String getFocusMode() {
        return focusMode;
    }

    public CameraParams setFocusMode(String focusMode) {
        this.focusMode = focusMode;
        return this;
    }

    public boolean isAdaptive() {
        return adaptive;
    }

    public CameraParams setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
        return this;
    }

    public int getMinArea() {
        return minArea;
    }

    public CameraParams setMinArea(int minArea) {
        this.minArea = minArea;
        return this;
    }

    public boolean isAdjustViewBounds() {
        return adjustViewBounds;
    }

    public CameraParams setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
        return this;
    }

    public boolean isScreenSize() {
        return screenSize;
    }

    public CameraParams setScreenSize(boolean screenSize) {
        this.screenSize = screenSize;
        return this;
    }
}
