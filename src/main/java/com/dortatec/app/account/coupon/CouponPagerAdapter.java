/*
 * Tab adapter that shows one page per element of the given list and takes each tab title from that
 * element.
 */
package com.dortatec.app.account.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 优惠券的标签页，标题为各列表的标题.
 */
class CouponPagerAdapter extends FragmentPagerAdapter {

    /**
     * This is a raw list. Each element must be a Fragment and also a
     * CouponListActivity.CouponFragmentList, or the casts below throw ClassCastException.
     */
    private final List items;

    CouponPagerAdapter(List items, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position runs from 0 to getCount() - 1, the same index as in getItem.
        return ((CouponListActivity.CouponFragmentList) items.get(position)).getTitle();
    }
}
