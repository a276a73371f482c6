/*
 * Shares a coupon link to WeChat for a given park and record. shareCoupon reads both values from
 * the view and asks the coupon service for the share title, description and URL. On success it
 * passes them to the WeChat API, and after the page is handed off it calls reportShare. The WeChat
 * API object is created lazily on the first successful response and kept for two later calls.
 * handleWxResponse forwards the result intent held by WXEntryActivity, and detach releases the
 * API.
 */
package com.dortatec.app.wallet.coupon.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.coupon.CouponService;
import com.dortatec.api.service.coupon.objects.ShareInfo;
import com.dortatec.api.service.coupon.params.ShareCouponParams;
import com.dortatec.app.R;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.ResultSubscriber;
import com.dortatec.app.support.WeChatHelper;
import com.dortatec.app.wxapi.ShareResultHandler;
import com.dortatec.app.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public interface ShareCouponPresenter extends BasePresenter<ShareCouponView> {

    void shareCoupon(Context context, int sceneFlag);

    void handleWxResponse(Context context);

    void detach();

    class ShareCouponPresenterImpl extends BasePresenter.Impl<ShareCouponView> implements ShareCouponPresenter {

        private CouponService couponService;
        /**
         * Stays null until a service response first reaches sendToWechat, so handleWxResponse and
         * detach do nothing before then.
         */
        private IWXAPI wxApi;

        public ShareCouponPresenterImpl(ShareCouponView callback) {
            super(callback);
            couponService = ServiceFactory.create(CouponService.class);
        }

        @Override
        public void shareCoupon(final Context context, final int sceneFlag) {
            final String park = getView().getPark(), record = getView().getRecord();
            // Loading is shown before the request; the view is passed to the subscriber at the
            // same time.
            getView().showLoading();
            couponService.shareCoupon(new ShareCouponParams().park(park).record(record))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<DataResponse<ShareInfo>>(getView()) {
                        @Override protected void onSuccess(DataResponse<ShareInfo> response) {
                            sendToWechat(context, sceneFlag, response.data);
                        }
                    });
        }

        /**
         * Sends a follow-up request whose response is ignored. ResultSubscriber is not given the
         * view, so no loading or completion state reaches the screen from this call.
         */
        void reportShare(String park, String record) {
            couponService.getShareInfo(new ShareCouponParams().park(park).record(record))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<ApiResponse>() {
                        @Override protected void onSuccess(ApiResponse response) {
                        }
                    });
        }

        /**
         * The checks run in order: WeChat not installed, then API not supported. Each shows its
         * own message and sends nothing, and the page is shared only when both pass.
         */
        private void sendToWechat(final Context context, final int sceneFlag, ShareInfo info) {
            if (null == wxApi) {
                wxApi = WeChatHelper.createApi(context);
            }
            if (!wxApi.isWXAppInstalled()) {
                MessageProxy.showMessage(context, R.string.msg_wechat_is_not_installed);
            } else if (!wxApi.isWXAppSupportAPI()) {
                MessageProxy.showMessage(context, R.string.msg_wechat_is_not_support);
            } else {
                // Share icon as the thumbnail of the shared page.
                final Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_share_wechat);
                WeChatHelper.shareWebPage(wxApi, info.title, info.description, info.url, thumb, sceneFlag);
                // Reads park and record from the view again rather than using the values captured
                // in shareCoupon, so a change made in between is what gets reported.
                reportShare(getView().getPark(), getView().getRecord());
            }
        }

        @Override
        public void handleWxResponse(Context context) {
            // Does nothing if WXEntryActivity holds no result or if no share has created the API
            // yet.
            final Intent resultIntent = WXEntryActivity.getResult();
            if (resultIntent != null && wxApi != null) {
                wxApi.handleIntent(resultIntent, new ShareResultHandler(context));
            }
        }

        @Override
        public void detach() {
            // Does nothing when no share ever created the API.
            if (wxApi != null) {
                wxApi.detach();
            }
        }
    }
}
