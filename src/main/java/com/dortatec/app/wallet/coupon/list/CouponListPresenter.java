/*
 * Requests pages of unused coupons and delivers them to a ListCallback, which is the list fragment
 * here. The presenter keeps the eTag last reported through the subscriber's onMessage. It attaches
 * that eTag to every request for a page other than the first, so one response's message carries
 * into the next page request.
 */
package com.dortatec.app.wallet.coupon.list;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.coupon.CouponService;
import com.dortatec.api.service.coupon.objects.Coupon;
import com.dortatec.api.service.coupon.objects.CouponState;
import com.dortatec.api.service.coupon.params.StatePageParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ListCallback;
import com.dortatec.app.support.ListResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface CouponListPresenter extends BasePresenter<ListCallback<Coupon>> {

    void loadCoupons(int pageIndex, int perPage);

    class CouponListPresenterImpl extends BasePresenter.Impl<ListCallback<Coupon>> implements CouponListPresenter {

        /**
         * Null until a response reports one. Page 1 requests never send it, and a later page
         * requested before any message arrives goes out with null.
         */
        private String eTag;
        private CouponService couponService;

        protected CouponListPresenterImpl(ListCallback<Coupon> callback) {
            super(callback);
            couponService = ServiceFactory.create(CouponService.class);
        }

        @Override
        public void loadCoupons(int pageIndex, int perPage) {
            final StatePageParams params = new StatePageParams(CouponState.UNUSED).page(pageIndex).perPage(perPage);
            // Follow-up pages reuse the eTag of the previous response
            if (pageIndex != 1) {
                params.eTag(eTag);
            }
            couponService.getCouponsByState(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListResultSubscriber<Coupon>((ListCallback<Coupon>) getView()) {
                        // Overwrites the stored eTag on every message. For example, loading page 2
                        // after page 1 sends the eTag reported with the page 1 response.
                        @Override protected void onMessage(String message) {
                            CouponListPresenterImpl.this.eTag = message;
                        }
                    });
        }
    }
}
