/*
 * Lets the user pick one coupon and hands it back to the caller. start opens the screen for a
 * result, and onCreate sets the layout, adds the inner fragment and wires the checkbox listener.
 * The fragment fills its list once from the cached Coupon list rather than the network, with
 * pull-to-refresh turned off. Tapping a row puts that Coupon into the result under "extra-data"
 * and finishes the activity.
 */
package com.dortatec.app.account.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckBox;

import com.dortatec.app.R;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.widget.template.FragmentSupportActivity;

public class ChooseCouponActivity extends FragmentSupportActivity {

    /**
     * The caller receives requestCode in its onActivityResult, along with the chosen coupon.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseCouponActivity.class);
        activity.startActivityForResult(intent, requestCode);
        com.github.yoojia.fast.b.d.a(activity);
    }

    @com.github.yoojia.fast.c.a_2(a = R.id.checkbox)
    private CheckBox mCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_coupon);
        com.github.yoojia.fast.c.b.a(this);
        setTitle(R.string.title_coupon_list);
        addFragment(new ChooseCouponFragment());
        mCheckBox.setOnCheckedChangeListener(new CouponCheckListener(this));
    }

    public static class ChooseCouponFragment extends AbstractCouponFragmentList {

        public ChooseCouponFragment() {
            super();
        }

        /**
         * Left empty because the list is filled once from ListCache in onViewCreated, and the
         * inherited constructor keeps auto-refresh off.
         */
        @Override
        public void loadPage(int page, int perPage) {
        }

        public void returnCoupon(int i, Coupon coupon) {
            Intent intent = new Intent();
            // Stored as a Parcelable, so the caller reads it back with
            // getParcelableExtra("extra-data").
            intent.putExtra("extra-data", (Parcelable) coupon);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        @Override
        public void onListItemClick(View view, int i, Object o) {
            returnCoupon(i, (Coupon) o);
        }

        @Override
        protected void setItemChecked(Checkable couponViewHolder, boolean checked) {
            couponViewHolder.setChecked(checked);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Disabling the pull frame stops the user from triggering a refresh that would run the
            // empty loadPage.
            mPtrFrameLayout.setEnabled(false);
            onDataLoaded(ListCache.get(Coupon.class));
        }
    }

}
