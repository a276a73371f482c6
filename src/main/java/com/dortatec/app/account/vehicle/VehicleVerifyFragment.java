/*
 * Verification step for a vehicle number. The user enters the class number and engine number,
 * which are sent with the number in a VERIFY_VEHICLE request. The arguments "number" and "step2"
 * come from newInstance. When step2 is true, the skip button is hidden and the host's title bar
 * shows a menu button while the fragment is resumed. The host is cast to TitleBarActivity because
 * the fragment sets its right button, reads its action bar and turns on its loading state. Both
 * help question views share one click listener that holds a card dialog.
 */
package com.dortatec.app.account.vehicle;

import android.support.v7.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.github.yoojia.fireeye.StaticPattern;
import com.github.yoojia.fireeye.ValuePattern;
import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.app.support.ValidationErrorHandler;
import com.dortatec.widget.LoadingFragment;
import com.dortatec.widget.TitleBarActivity;

public class VehicleVerifyFragment extends LoadingFragment {

    /**
     * In the shown flow, BindFlowActivity passes true only when it was started with an existing
     * vehicle, and false from showFlow(id, number).
     */
    public static VehicleVerifyFragment newInstance(String number, boolean step2){
        VehicleVerifyFragment newFragment = new VehicleVerifyFragment();
        // Capacity 2 matches the two arguments put below.
        Bundle args = new Bundle(2);
        args.putString("number", number);
        args.putBoolean("step2", step2);
        newFragment.setArguments(args);
        return newFragment;
    }

    @com.github.yoojia.fast.c.a_2(a = R.id.question) private View mQuestion1;
    @com.github.yoojia.fast.c.a_2(a = R.id.question1) private View mQuestion2;

    @com.github.yoojia.fast.c.a_2(a = R.id.engine_number) private EditText mEngineNumber;
    @com.github.yoojia.fast.c.a_2(a = R.id.class_number) private EditText mClassNumber;

    @com.github.yoojia.fast.c.a_2(a = R.id.skip) private TextView mSkip;
    @com.github.yoojia.fast.c.a_2(a = R.id.next) private Button mNext;

    private ApiCallback verifyCallback = new VerifyCallback(this);

    private boolean step2;

    TitleBarActivity host;
    String number;
    com.dortatec.widget.ActionMenu actionMenu;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.host = (TitleBarActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vehicle_verify, null);
    }

    /**
     * Builds the dialog once and gives it to HelpClickListener without showing it here. Both
     * question views share that listener, so every tap works with the same dialog instance.
     */
    private void showHelpDialog() {
        final View viewCard = LayoutInflater.from(getActivity()).inflate(R.layout.ext_vpl_card, null);
        final Dialog dialogHelp = new Dialog(getActivity());
        dialogHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHelp.setContentView(viewCard);
        // A transparent window background keeps the default dialog frame from showing around the
        // card layout.
        dialogHelp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHelp.setCanceledOnTouchOutside(true);
        View.OnClickListener onClick = new HelpClickListener(this,dialogHelp);
        mQuestion1.setOnClickListener(onClick);
        mQuestion2.setOnClickListener(onClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        com.github.yoojia.fast.c.b.a(this, view);

        Bundle args = getArguments();
        // getArguments returns null for an instance created without setArguments, so the fragment
        // has to be created through newInstance.
        number = args.getString("number", null);
        step2 = args.getBoolean("step2");

        showHelpDialog();

        // Filters run in array order: text is upper-cased first, then cut to 17 characters for the
        // class number and 20 for the engine number. For example, typed "abc" becomes "ABC".
        final InputFilter upper = new InputFilter.AllCaps();
        final InputFilter[] classFilters = new InputFilter[]{upper, new InputFilter.LengthFilter(17)};
        final InputFilter[] engineFilters = new InputFilter[]{upper, new InputFilter.LengthFilter(20)};
        mClassNumber.setFilters(classFilters);
        mEngineNumber.setFilters(engineFilters);

        final com.github.yoojia.fireeye.a_2 validation =
                new com.github.yoojia.fireeye.a_2(getActivity(), new ValidationErrorHandler(getActivity()));
        validation.a(
                mClassNumber,
                StaticPattern.Required.setMessage(R.string.valid_class_number_invalid));
        // MinLength 17 together with the 17-character length filter leaves exactly 17 characters
        // as the only length that fits both. Sixteen fails the pattern, and an eighteenth
        // character cannot be typed.
        validation.a(
                mClassNumber,
                ValuePattern.MinLength.setValue(17L).setMessage(R.string.valid_class_number_invalid));
        validation.a(
                mEngineNumber,
                StaticPattern.Required.setMessage(R.string.valid_engine_number_invalid));

        // 下一步
        mNext.setOnClickListener(new VerifyNextClickListener(this, validation));

        // 跳过按钮
        mSkip.setOnClickListener(new SkipClickListener(this));

        if (step2) {
            mSkip.setVisibility(View.GONE);
        }

        // The menu is given the host layout's root_view and is built in both modes. Only in step 2
        // does onResume set the title-bar button.
        actionMenu = new com.dortatec.widget.ActionMenu(getActivity(), getActivity().findViewById(R.id.root_view));
        ActionBar actionBar = host.getSupportActionBar();
        assert actionBar != null;
        actionMenu.setAnchor(actionBar.getCustomView());
        actionMenu.addItem(0, R.string.name_unbind, R.color.menu_red);
        actionMenu.setOnItemClickListener(new UnbindMenuListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is set again each time the fragment resumes, and onPause clears it on every
        // pause, including in step 1 where it was never set.
        if ( step2 ){
               host.setRightButton(true, R.drawable.icon_menu, new VerifyMenuClickListener(this));

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // false, no icon and a null listener together clear the host's right button.
        host.setRightButton(false, 0, null);
    }

    final ApiCallback submitCallback = new SubmitCallback(this);

    final void submit(){
        // The loading state is turned on before sending, and nothing in this method turns it off
        // again.
        host.showLoading(true);
        ApiRequest request = new ApiRequest(ApiUrls.VERIFY_VEHICLE);
        // The number comes straight from the arguments. The engine and class values come from the
        // two fields, already upper-cased and length-limited by the filters set in onViewCreated.
        request.addParam("number", number);
        request.addParam("engine",
                com.github.yoojia.fireeye.a_2.a(mEngineNumber));
        request.addParam("class",
                com.github.yoojia.fireeye.a_2.a(mClassNumber));
        // The response goes to verifyCallback, which was built with this fragment when the
        // fragment was constructed.
        request.send(verifyCallback);
    }


}
