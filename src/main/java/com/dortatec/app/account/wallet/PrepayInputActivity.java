/*
 * Collects a prepay amount, either picked from a radio group or typed into an input field, then
 * continues with a Next button. Each control gets its own listener built with this activity. The
 * screen closes itself when request 5178 comes back with RESULT_OK.
 */
package com.dortatec.app.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;

import com.github.yoojia.fast.c.a_2;
import com.github.yoojia.fast.c.b;
import com.github.yoojia.fast.widget.TableInputFieldView;
import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

/**
 * 余额充值-金额输入
 */
public class PrepayInputActivity extends BaseActivity {

    @a_2(a = R.id.selection)
    RadioGroup mRadioGroup;

    @a_2(a = R.id.input)
    TableInputFieldView mInput;

    @a_2(a = R.id.next)
    private Button mNext;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Close this screen once the prepay flow has finished successfully
        if(resultCode == RESULT_OK && requestCode == 5178){
            // Both conditions are required. A cancelled result for request 5178, or RESULT_OK for
            // any other code, goes to super, and the screen stays open.
            finish();
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepay_input);
        setTitle(R.string.title_prepay);
        b.a(this);

        mRadioGroup.setOnCheckedChangeListener(new PrepayRadioListener(this));
        mInput.getEditText().addTextChangedListener(new PrepayInputWatcher(this));
        mNext.setOnClickListener(new PrepayNextClick(this));
    }

}
