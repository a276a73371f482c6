/*
 * Base activity that sends runtime permission requests through PermissionHelper. It supplies the
 * annotated callbacks for permanent and ordinary denial, plus a rationale dialog. Subclasses
 * request through requestPermission, and the results come back through onRequestPermissionsResult
 * into PermissionHelper.handleResult.
 */
package com.dortatec.widget;

import android.support.v7.app.AppCompatActivity;

import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.permission.PermissionDialogs;
import com.dortatec.permission.PermissionHelper;
import com.dortatec.permission.annotation.NeverAskAgain;
import com.dortatec.permission.annotation.PermissionCodes;
import com.dortatec.permission.callback.PermissionRequester;
import com.dortatec.permission.callback.RationaleListener;

/**
 * 实现权限请求
 */
public class PermissionActivity extends AppCompatActivity implements RationaleListener {


    /**
     * 请求权限
     */
    public void requestPermission(int requestCode, String[]... perms) {
        // Each varargs element is an array of permissions; all of them go to the helper together
        // with the request code.
        PermissionHelper.request(this, requestCode, perms);
    }


    /**
     * 被拒绝且不在提示
     */
    @NeverAskAgain
    public void onPermissionNeverAskAgain(int requestCode) {
        PermissionDialogs.showNeverAskAgainDialog(this, requestCode);
    }

    /* 被拒绝*/
    @PermissionCodes
    public void onPermissionDenied() {
        // Show failure message.
        MessageProxy.showError(this, R.string.msg_you_denied_the_permission_request);
    }

    /**
     * 不是“不再提示”时，显示提示的Dialog
     */
    @Override
    public boolean onShowRationale(PermissionRequester requester, int requestCode, String[] deniedPermissions, boolean isAlwaysDenied) {
        // Returns true only when it shows the rationale dialog; for always-denied permissions it
        // returns false and shows nothing.
        if (!isAlwaysDenied) {
            PermissionDialogs.showRationaleDialog(this, requester, requestCode, deniedPermissions);
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Super runs first so the activity's default dispatch still happens, and then the helper
        // gets the same result.
        PermissionHelper.handleResult(this, requestCode, permissions, grantResults);
    }


}
