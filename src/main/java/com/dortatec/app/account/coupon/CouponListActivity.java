/*
 * Shows the user's coupons in three swipeable tabs, one per state code: 1, 2 and 0, titled 可使用,
 * 已使用 and 已过期. Each tab is a CouponFragmentList that holds its state and title. Its loadPage sends
 * a paged request to ApiUrls.COUPONS with that state and hands the response to the shared
 * dataHelper. The strip indicator is linked to the pager after the adapter is set.
 */
package com.dortatec.app.account.coupon;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Checkable;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;
import com.viewpagerindicator.StripPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_coupon_list);
        setContentView(R.layout.activity_coupon_list);
        final ViewPager viewPager = (ViewPager)findViewById(R.id.viewpager);
        final StripPageIndicator tabs = (StripPageIndicator)findViewById(R.id.tabs);
        final List items = new ArrayList<>();
        // The state given here goes straight into the "state" request parameter, and the order of
        // adding fixes the tab order.
        items.add(CouponFragmentList.newInstance(1, "可使用"));
        items.add(CouponFragmentList.newInstance(2, "已使用"));
        items.add(CouponFragmentList.newInstance(0, "已过期"));
        viewPager.setAdapter(new CouponPagerAdapter(items, getSupportFragmentManager()));
        // A limit of 2 keeps the pages on both sides of the current one alive, so with three tabs
        // none is torn down while the user switches between them.
        viewPager.setOffscreenPageLimit(2);
        tabs.setViewPager(viewPager);
        tabs.a(null, 0);
    }

    public static class CouponFragmentList extends AbstractCouponFragmentList {

        public CouponFragmentList() {
            // Each tab requests its own pages, so its first page loads when it is shown.
            setAutoRefreshEnabled(true);
        }

        /**
         * The fields are set directly on the new instance; a fragment created only through the
         * no-argument constructor has state 0 and a null title.
         */
        public static CouponFragmentList newInstance(int state, String title) {
            final CouponFragmentList fragment = new CouponFragmentList();
            fragment.setState(state);
            fragment.setTitle(title);
            return fragment;
        }

        private String title;

        private int state;

        public String getTitle() {
            return title;
        }

        public void setState(int state) {
            this.state = state;
        }

        @Override
        public void loadPage(int page, int perPage) {
            final ApiRequest request = new ApiRequest(ApiUrls.COUPONS);
            attachRequest(request);
            // page and per_page come from the list base class, both for the first load and for
            // appended pages through loadAppendPage.
            request.addParam("page", page);
            request.addParam("per_page", perPage);
            request.addParam("state", state);
            request.send(dataHelper);
        }

        public void bindCoupon(int i, Coupon coupon) {
            // Do nothing.
        }

        @Override
        public void onListItemClick(View view, int position, Object data) {
            // A tap only casts the datum and calls bindCoupon, which does nothing in this class.
            bindCoupon(position, (Coupon)data);
        }

        @Override
        protected void setItemChecked(Checkable couponViewHolder, boolean checked) {
            couponViewHolder.setChecked(checked);
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
