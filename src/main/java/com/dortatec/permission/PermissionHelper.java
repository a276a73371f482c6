/*
 * Requests runtime permissions for an Activity or support Fragment host and reports the outcome by
 * calling annotated methods on the host through reflection. request checks the current state and
 * calls the granted method at once when nothing is missing. Otherwise it asks the system, first
 * letting a host that implements RationaleListener show its own rationale. handleResult sorts the
 * system's answer into granted, permanently denied or denied. invoke then calls the matching
 * methods found in the first class, from the host's class upward, that has any: methods naming the
 * request code first, otherwise methods with no code.
 */
package com.dortatec.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.dortatec.permission.annotation.NeverAskAgain;
import com.dortatec.permission.annotation.PermissionCodes;
import com.dortatec.permission.annotation.PermissionGranted;
import com.dortatec.permission.callback.RationaleListener;
import com.dortatec.permission.reflect.ArgumentMatcher;
import com.dortatec.permission.request.PermissionSource;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * <b>描   述</b>：权限请求：宿主为 Activity 或 Fragment，结果回调宿主上带注解的方法<br>
 * 同一结果先找请求码相同的方法，没有时再找不指定请求码的方法；都从宿主的实际类向父类查找，
 * 只调用最先找到的那一层的方法。
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /**
     * 请求权限；已全部授予时直接回调 {@link PermissionGranted}。
     */
    public static void request(Object host, int requestCode, String[]... groups) {
        // Any host that is not a Fragment is cast to Activity, so other host types fail here.
        final PermissionSource source = sourceOf(host);
        // Passing null results makes denied check the live permission state.
        final String[] denied = denied(source, flatten(groups), null);
        if (denied.length == 0) {
            invoke(host, PermissionGranted.class, requestCode);
        } else if (!source.needsRationale(denied) || !(host instanceof RationaleListener)
                || !((RationaleListener) host).onShowRationale(source, requestCode, denied, false)) {
            source.requestPermissions(requestCode, denied);
        }
    }

    /**
     * 处理系统返回的请求结果.
     */
    public static void handleResult(Object host, int requestCode, String[] permissions, int[] results) {
        // An empty permissions array produces no callback at all.
        if (permissions.length == 0) {
            return;
        }
        final PermissionSource source = sourceOf(host);
        final String[] denied = denied(source, permissions, results);
        if (denied.length == 0) {
            invoke(host, PermissionGranted.class, requestCode);
        } else if (!source.needsRationale(denied)) {
            invoke(host, NeverAskAgain.class, requestCode);
        } else {
            // Ordinary denials go to methods annotated with PermissionCodes.
            invoke(host, PermissionCodes.class, requestCode);
        }
    }

    private static PermissionSource sourceOf(Object host) {
        return host instanceof Fragment ? PermissionSource.forFragment((Fragment) host)
                : PermissionSource.forActivity((Activity) host);
    }

    private static String[] flatten(String[][] groups) {
        final List<String> all = new ArrayList<>();
        for (String[] group : groups) {
            for (String permission : group) {
                all.add(permission);
            }
        }
        // Example: flatten(STORAGE, CAMERA) yields three permissions in argument order; duplicates
        // are kept.
        return all.toArray(new String[all.size()]);
    }

    /**
     * 未授予的权限：有 results 时按结果，否则按当前状态.
     */
    private static String[] denied(PermissionSource source, String[] permissions, int[] results) {
        final List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // results must be at least as long as permissions, with each state at the same index
            // as its permission.
            final int state = results != null ? results[i]
                    : ContextCompat.checkSelfPermission(source.getContext(), permissions[i]);
            if (state != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        return denied.toArray(new String[denied.size()]);
    }

    private static void invoke(Object host, Class<? extends Annotation> type, int requestCode) {
        List<Method> methods = find(host.getClass(), type, requestCode);
        if (methods.isEmpty()) {
            // The fallback uses -1, the annotations' default, which stands for any request code.
            methods = find(host.getClass(), type, -1);
        }
        for (Method method : methods) {
            try {
                method.setAccessible(true);
                // The request code is offered to ArgumentMatcher as the only candidate argument
                // for the method's parameter types.
                method.invoke(host, ArgumentMatcher.matchArguments(method.getParameterTypes(), new Object[]{requestCode}));
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Failures inside a callback are rethrown as IllegalStateException, naming the
                // method.
                throw new IllegalStateException("权限回调失败：" + method, e);
            }
        }
    }

    private static List<Method> find(Class<?> clazz, Class<? extends Annotation> type, int requestCode) {
        final List<Method> found = new ArrayList<>();
        // Stops at the first class in the hierarchy with any match, so subclass methods hide
        // superclass ones. Every match in that class is called.
        for (Class<?> c = clazz; c != null && found.isEmpty(); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                final Annotation annotation = method.getAnnotation(type);
                if (annotation != null && matches(annotation, requestCode)) {
                    found.add(method);
                }
            }
        }
        return found;
    }

    private static boolean matches(Annotation annotation, int requestCode) {
        // Granted and NeverAskAgain methods match only on an equal code, so in the fallback pass
        // only those left at -1 match.
        if (annotation instanceof PermissionGranted) {
            return ((PermissionGranted) annotation).requestCode() == requestCode;
        }
        if (annotation instanceof NeverAskAgain) {
            return ((NeverAskAgain) annotation).requestCode() == requestCode;
        }
        // Any other annotation is treated as PermissionCodes. An empty codes array matches only
        // the fallback; otherwise the code must be listed. For example, codes {1,2} matches
        // request 2 in the first pass but never in the fallback.
        final int[] codes = ((PermissionCodes) annotation).codes();
        if (requestCode == -1) {
            return codes.length == 0;
        }
        for (int code : codes) {
            if (code == requestCode) {
                return true;
            }
        }
        return false;
    }
}
