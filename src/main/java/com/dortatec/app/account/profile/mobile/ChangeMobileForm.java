/*
 * Adds an old-number field to the shared mobile verification form. The base class's mobile input
 * is bound to the new-number id, and createValidator registers both number inputs, each with two
 * entries carrying the hint text and the invalid-number text.
 */
package com.dortatec.app.account.profile.mobile;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.a.a.b.n;
import com.a.a.b.p;
import com.dortatec.app.R;
import com.dortatec.app.account.verifymobile.MobileVerifyView;
import com.dortatec.app.support.ValidationErrorHandler;

abstract class ChangeMobileForm extends MobileVerifyView.ViewImpl {

    // 原手机号码
    private EditText oldMobileInput;

    @Override
    public void bindViews(View rootView) {
        // Assigned before super.bindViews, so the field is already set if the base binding reads
        // it, as createValidator does.
        oldMobileInput = (EditText) rootView.findViewById(R.id.old_mobile);
        super.bindViews(rootView);
    }

    @Override
    protected int getMobileInputId() {
        return R.id.new_mobile;
    }

    @Override
    protected com.a.a.b.b createValidator(Context context) {
        final com.a.a.b.b v = new com.a.a.b.b();
        v.a(new ValidationErrorHandler(context));
        v.a(oldMobileInput, new n[]{p.a().a(getString(R.string.hint_old_mobile)),
                p.i().a(getString(R.string.valid_mobile_invalid))});
        v.a(getNewMobileInput(), new n[]{p.a().a(getString(R.string.hint_new_mobile)),
                p.i().a(getString(R.string.valid_mobile_invalid))});
        return v;
    }

    String getOldMobile() {
        return oldMobileInput.getText().toString();
    }

    EditText getOldMobileInput() {
        return oldMobileInput;
    }

    /**
     * Returns the same value as getMobile because getMobileInputId points the base input at the
     * new-number field.
     */
    String getNewMobile() {
        return getMobile();
    }

    EditText getNewMobileInput() {
        return getMobileInput();
    }
}
