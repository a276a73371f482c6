/*
 * Checks a camera open attempt: returns true when no Camera was obtained, or when the exception
 * message is exactly the camera-service connection failure text.
 */
package com.dortatec.permission.camera;

import android.annotation.SuppressLint;
import android.hardware.Camera;

/**
 * <b>描   述</b>：工具查看<br>
 */
public class CameraUtils {

    /**
     * 判断相机是否毁坏，或账号受限情况
     *
     * @return true:damaged
     */
    @SuppressLint("deprecation")
    public static boolean isCameraUnavailable(Camera camera, Exception e) {
        return null == camera || "Fail to connect to camera service".equals(e.getMessage());
    }
}
