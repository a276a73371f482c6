/*
 * Handles a validation error by showing its message as a warning toast.
 */
package com.dortatec.app.support;

import android.content.Context;

/**
 * 表单校验失败时提示第一条错误，并让出错的输入框获得焦点.
 */
public class ValidationErrorHandler implements com.a.a.b.j {

    private final Context context;

    public ValidationErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public void a(com.a.a.b.d input, String message) {
        // Focus is requested only for inputs of this one type; the warning is shown for every
        // input.
        if (input instanceof com.a.a.b.q) {
            ((com.a.a.b.q) input).a.requestFocus();
        }
        MessageProxy.showWarning(context, message);
    }
}
