/*
 * Shows an on/off switch for automatic payment and, when it is on, a title and a group of four
 * fixed amounts. onCreate inflates the switch into a stub field and sets both the switch and the
 * amount list from AppSession. Only after that does it attach the toggle and radio listeners.
 * applyAutoPayState redraws the list and marks the stored amount without firing the check
 * listener.
 */
package com.dortatec.app.account.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.github.yoojia.fast.c.a_2;
import com.github.yoojia.fast.c.b;
import com.github.yoojia.fast.widget.TableStubFieldView;
import com.dortatec.api.ApiCallback;
import com.dortatec.app.R;
import com.dortatec.app.AppSession;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.ToggleButton;

/**
 * 选择不同支付快捷支付金额
 */
public class AutoPayActivity extends BaseActivity {

    @a_2(a = R.id.auto_pay)
    private TableStubFieldView mStubField;

    @a_2(a = R.id.selection)
    private RadioGroup mSelectionGroup;

    @a_2(a = R.id.selection_title)
    private View mSelectionTitle;

    @a_2(a = R.id.auto_pay_0)
    RadioButton mRadio0;

    @a_2(a = R.id.auto_pay_1)
    private RadioButton mRadio1;

    @a_2(a = R.id.auto_pay_2)
    private RadioButton mRadio2;

    @a_2(a = R.id.auto_pay_3)
    private RadioButton mRadio3;

    ToggleButton mToggleButton;
    private CompoundButton.OnCheckedChangeListener mCheckedListener;
    int mCurrentIndex = 0;

    ApiCallback mUpdateCallback = new AutoPayRequestCallback(this);

    ApiCallback mToggleCallback = new AutoPayStateCallback(this);

    /**
     * GONE hides the title and radio group so they take no space when off. The stored amount picks
     * the radio: 5000 checks mRadio1, while any value outside 3000, 5000, 10000 and 15000, say
     * 2000, clears the group and leaves nothing checked.
     */
    final void applyAutoPayState(boolean isOn) {
        final int visibility = isOn ? View.VISIBLE : View.GONE;
        mSelectionGroup.setVisibility(visibility);
        mSelectionTitle.setVisibility(visibility);
        final RadioButton radioButton ;
        switch (AppSession.getAutoPayAmount()) { // Current select
            case 3000:radioButton = mRadio0;break;
            case 5000:radioButton = mRadio1;break;
            case 10000:radioButton = mRadio2;break;
            case 15000:radioButton = mRadio3;break;
            default:
                mSelectionGroup.clearCheck();
                radioButton = null;
        }
        if(radioButton != null){
            // Check without notifying the listener
            radioButton.setOnCheckedChangeListener(null);
            // Checking this button inside the RadioGroup unchecks the others. During onCreate
            // mCheckedListener is still null here, and the radios receive it only at the end of
            // onCreate.
            radioButton.setChecked(true);
            radioButton.setOnCheckedChangeListener(mCheckedListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_pay);
        setTitle(R.string.title_auto_pay);
        b.a(this);

        // Init content
        ViewStub stubView = mStubField.getStubView();
        // The layout must be set before inflate, which replaces the stub with ext_toggle_button
        // and returns that content.
        stubView.setLayoutResource(R.layout.ext_toggle_button);
        View contentView = stubView.inflate();
        stubView.setVisibility(View.VISIBLE);

        // The cast requires the view with id toggle in the inflated content to be a ToggleButton.
        mToggleButton = (ToggleButton) b.a(R.id.toggle, contentView);
        if(AppSession.isAutoPayEnabled()){
            mToggleButton.toggleOn();
        }else{
            mToggleButton.toggleOff();
        }
        applyAutoPayState(AppSession.isAutoPayEnabled());

        // The toggle listener is attached only after the switch and the list already reflect
        // AppSession.
        mToggleButton.setOnToggleChanged(new AutoPayToggleListener(this));

        mCheckedListener = new AutoPayCheckListener(this);
        mRadio0.setOnCheckedChangeListener(mCheckedListener);
        mRadio1.setOnCheckedChangeListener(mCheckedListener);
        mRadio2.setOnCheckedChangeListener(mCheckedListener);
        mRadio3.setOnCheckedChangeListener(mCheckedListener);
    }
}
