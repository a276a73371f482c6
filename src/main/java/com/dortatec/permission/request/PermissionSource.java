/*
 * Common wrapper over an Activity or Fragment that issues permission requests. The static
 * factories pick the subclass, and callers use the returned source to check for rationale,
 * validate request codes and start activities on the host.
 */
package com.dortatec.permission.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortatec.permission.callback.PermissionRequester;

/**
 * <b>描   述</b>：请求源<br>
 */
public abstract class PermissionSource<T> implements PermissionRequester {
    /**
     * Set once in the constructor; subclasses reach it only through getTarget.
     */
    private final T target;

    PermissionSource(T target) {
        this.target = target;
    }

    public final T getTarget() {
        return target;
    }

    public abstract Context getContext();

    /**
     * 判断requestCode是否有效
     *
     * @param requestCode 请求码
     * @return true:有效
     */
    public boolean isRequestCodeValid(int requestCode) {
        // Accepts every code by default; ActivitySource narrows this for AppCompatActivity.
        return true;
    }

    /**
     * 获取目标宿主类
     *
     * @return 宿主Class
     */
    public abstract <SubType extends T> Class<SubType> getHostClass();

    /**
     * 是否指定了理由
     *
     * @param permissions 指定的权限
     * @return true
     */
    public abstract boolean needsRationale(String... permissions);

    /**
     * 启动Activity
     */
    public abstract void startActivityForResult(Intent intent, int requestCode);

    /**
     * Returns a raw type; the ActivitySource it creates also records which Activity base class the
     * target extends.
     */
    public static PermissionSource forActivity(Activity target) {
        return new ActivitySource(target);
    }

    public static PermissionSource forFragment(Fragment target) {
        return new FragmentSource(target);
    }
}
