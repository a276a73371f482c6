/*
 * Permission groups in the form PermissionHelper.request takes as varargs, so several groups can
 * be combined in one request.
 */
package com.dortatec.permission;

import android.Manifest;

/**
 * <b>描   述</b>：应用请求的权限组<br>
 */
public final class Permissions {

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] CAMERA = {Manifest.permission.CAMERA};

    /**
     * 启动时一并请求的权限：定位
     */
    public static final String[] DEFAULT = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private Permissions() {
    }
}
