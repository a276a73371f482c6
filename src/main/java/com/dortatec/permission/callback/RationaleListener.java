package com.dortatec.permission.callback;

/**
 * <b>描   述</b>：权限设置的回调接口(重试)<br>
 */
public interface RationaleListener {
    /**
     * 处理返回的回调功能
     *
     * @param requester   请求器
     * @param requestCode 请求码
     * @param permissions 相关的权限
     * @param required    是否需要在用户勾选“不再显示”的情况下，显示提示。
     */
    boolean onShowRationale(PermissionRequester requester, int requestCode, String[] permissions, boolean required);
}
