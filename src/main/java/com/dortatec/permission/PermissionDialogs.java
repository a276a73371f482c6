/*
 * Static helpers for permission dialogs. One explains why a permission is needed and re-requests
 * it through the given requester. Another leads to the app's system settings page, and a third
 * shows a plain message. The settings prompt starts that page for a result with the caller's
 * request code, launched from the Fragment or Activity host, so the result comes back to the same
 * host.
 */
package com.dortatec.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.dortatec.app.R;
import com.dortatec.permission.callback.PermissionRequester;

/**
 * <b>描   述</b>：权限相关的对话框<br>
 */
public final class PermissionDialogs {

    private PermissionDialogs() {
    }

    /**
     * 说明需要权限的理由，确认后再次请求.
     */
    public static void showRationaleDialog(Context context, final PermissionRequester requester,
                                           final int requestCode, final String[] permissions) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.msg_permission_rationale)
                .setPositiveButton(R.string.action_permission_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retries with the same code and permissions, so the host handles the
                        // result as it would for the first request.
                        requester.requestPermissions(requestCode, permissions);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * 权限被永久拒绝：引导用户到系统设置中开启.
     *
     * @param host 宿主 Activity 或 Fragment
     */
    public static void showNeverAskAgainDialog(final Object host, final int requestCode) {
        // The host must be a support Fragment or an Activity; any other type fails this cast.
        final Context context = host instanceof Fragment ? ((Fragment) host).getContext() : (Activity) host;
        new AlertDialog.Builder(context)
                .setMessage(R.string.hey_permission_permission_denied)
                .setPositiveButton(R.string.hey_permission_go_to_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (host instanceof Fragment) {
                            ((Fragment) host).startActivityForResult(settingsIntent(context), requestCode);
                        } else {
                            ((Activity) host).startActivityForResult(settingsIntent(context), requestCode);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * 本应用的系统设置界面.
     */
    public static Intent settingsIntent(Context context) {
        // Opens the app-details settings screen for this package.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.getPackageName(), null));
    }

    /**
     * The OK button only dismisses the dialog; no callback is attached.
     */
    public static void showDialog(Activity activity, int messageRes) {
        new AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
