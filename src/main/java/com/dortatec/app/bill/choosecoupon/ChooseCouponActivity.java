/*
 * Shows a selectable list of coupons and returns the user's pick to the calling screen through
 * setResult. The activity forwards its Intent extras as the fragment's arguments. The fragment
 * reads the currently selected coupon from "extra-data" and an optional merchant coupon from
 * "extra-data2", which is shown pre-checked as a list header. Tapping an item finishes with
 * RESULT_OK and carries the tapped coupon only when it differs from the current selection, so
 * tapping the already selected coupon returns an Intent without the extra.
 */
package com.dortatec.app.bill.choosecoupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.service.coupon.objects.Coupon;
import com.dortatec.app.R;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.app.wallet.coupon.list.CouponListFragment;
import com.dortatec.app.wallet.coupon.list.CouponViewHolder;
import com.dortatec.widget.template.FragmentSupportActivity;

/**
 * 选择优惠券的界面。
 *
 * @see CouponPickerFragment
 */
public class ChooseCouponActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_coupon_list);

        CouponPickerFragment f = new CouponPickerFragment();
        f.setArguments(getIntent().getExtras());
        addFragment(f);
    }

    /**
     * 一个优惠券列表Fragment，可用于优惠券的选择。
     */
    public static class CouponPickerFragment extends CouponListFragment {
        private Coupon mSelected;

        @Override
        public void bind(ViewBinder.ViewHolder holder, int position, Object data) {
            bindCouponHolder(holder, position, (Coupon) data);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // This is null when nothing is selected, and bindCouponHolder then leaves the check
            // boxes as the base class set them.
            mSelected = getArguments().getParcelable("extra-data");
            setSelectable(true);
            addHeaderTitle(R.string.available_coupons);

            Coupon merchant = getArguments().getParcelable("extra-data2");
            if (merchant != null) {
                // The merchant row is built by hand and added as a header rather than as list
                // data, and its box is checked unconditionally.
                CouponViewHolder holder = new CouponViewHolder(View.inflate(getContext(), R.layout.cell_coupon_item, null), true);
                holder.bindCoupon(merchant);
                holder.checkBox.setChecked(true);

                addListHeader(holder.rootView);
                addHeaderTitle(R.string.merchant_coupons);
            }
        }

        private void addHeaderTitle(int resId) {
            TextView headerView = (TextView) View.inflate(getContext(), R.layout.header_coupon_list_title, null);
            headerView.setText(resId);
            addListHeader(headerView);
        }

        @Override
        protected boolean hasTopPadding() {
            return false;
        }

        @Override
        public void onListItemClick(View view, int position, Object item) {
            Coupon associated = (Coupon) item;
            Intent intent = new Intent();
            // Example: if the selected id is "A", tapping "A" returns an Intent without the extra
            // and tapping "B" returns B. With no prior selection, any tap returns the tapped
            // coupon.
            if (mSelected == null || !TextUtils.equals(mSelected.id, associated.id)) {
                intent.putExtra("extra-data", associated);
            }
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        @Override
        public void bindCouponHolder(ViewBinder.ViewHolder holder, int position, Coupon item) {
            super.bindCouponHolder(holder, position, item);
            if (mSelected != null) {
                ((CouponViewHolder) holder).checkBox.setChecked(TextUtils.equals(mSelected.id, item.id));
            }
        }
    }
}
