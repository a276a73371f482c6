package com.dortatec.permission.callback;

/**
 * 权限请求器，仅仅提供requestPermissions的调用。
 */
public interface PermissionRequester {
    /**
     * 请求申请权限
     *
     * @param requestCode 请求码
     * @param permissions 权限列表
     */
    void requestPermissions(int requestCode, String... permissions);
}
