/*
 * Adapts a support Fragment to PermissionSource, sending permission requests, rationale checks and
 * activity launches through the Fragment itself, so the results come back to it.
 */
package com.dortatec.permission.request;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 权限请求的Fragment
 */
class FragmentSource extends PermissionSource<Fragment> {
    FragmentSource(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Context getContext() {
        // Fragment.getContext returns null while the fragment is not attached to a host.
        return getTarget().getContext();
    }

    @Override
    public Class<Fragment> getHostClass() {
        // Always Fragment.class, whatever subclass the target is. Request codes are not narrowed
        // here, so the default check accepts any code.
        return Fragment.class;
    }

    @Override
    public boolean needsRationale(String... permissions) {
        for (String permission : permissions) {
            if (getTarget().shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        getTarget().startActivityForResult(intent, requestCode);
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        getTarget().requestPermissions(permissions, requestCode);
    }
}
