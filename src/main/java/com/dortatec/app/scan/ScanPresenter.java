/*
 * Decides what a scanned code leads to. A local parse is tried first; only unrecognized codes go
 * to the server for classification, and both paths meet in dispatchType, which either calls a view
 * action directly or starts a further bill request. Request failures are first handled by the
 * superclass subscriber, and most then schedule a new scan two seconds later. Every Rx chain is
 * composed with getLifecycle() and its subscriber bound to this presenter.
 */
package com.dortatec.app.scan;

import android.text.TextUtils;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.bill.BillService;
import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.api.service.bill.objects.QRCodeResult;
import com.dortatec.api.service.bill.objects.QRCodeType;
import com.dortatec.api.service.bill.objects.SimpleBill;
import com.dortatec.api.service.bill.params.QRCodeParams;
import com.dortatec.api.service.city.params.GPSParams;
import com.dortatec.api.service.params.NumberParams;
import com.dortatec.app.AppSession;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;
import com.dortatec.app.support.NextSubscriber;
import com.dortatec.app.support.ResultSubscriber;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action0;

interface ScanPresenter extends BasePresenter<ScanView> {


    void handleCode(String code);

    /**
     * Presenter默认实现
     */
    class ScanPresenterImpl extends BasePresenter.Impl<ScanView> implements ScanPresenter {

        /**
         * One service instance, created once per class load, is shared by all presenters.
         */
        private static final BillService billApi = ServiceFactory.create(BillService.class);

        protected ScanPresenterImpl(ScanView view) {
            super(view);
        }

        @Override
        public void handleCode(final String code) {
            // 直接根据URL判断是否识别的二维码，减少网络请求。
            final QRCodeType type = QrCodeParser.detectType(code);
            // A local match has no park code, so a pay code's park code is later read from the URL
            // itself.
            if (type != null) {
                dispatchType(code, type, null);
            } else {
                // 无法本地识别的二维码，通过API请求
                billApi.scanQrCode(new QRCodeParams(code))
                        .compose(getLifecycle())
                        .doOnTerminate(new Action0() {
                            // Runs whether the classification request completes or fails, hiding
                            // the progress shown in onStart.
                            @Override
                            public void call() {
                                // 此时提前隐藏进度提示框
                                getView().hideProgress();
                            }
                        })
                        .subscribe(new ResultSubscriber<DataResponse<QRCodeResult>>() {
                            @Override
                            public void onStart() {
                                getView().showLoading();
                            }

                            @Override
                            protected void onSuccess(DataResponse<QRCodeResult> resp) {
                                // The server supplies both the type, which may be null, and the
                                // park code.
                                dispatchType(code, resp.data.type, resp.data.parkCode);
                            }

                            @Override
                            protected void onFailure(String errorCode, String errorMsg) {
                                super.onFailure(errorCode, errorMsg);
                                rescanLater();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                rescanLater();
                            }
                        }.toSubscriber().bindTo(this));
            }
        }

        /**
         * A null type and UNRECOGNIZED_CODE both show the unrecognized dialog; a type not listed
         * in the switch triggers no view action.
         */
        private void dispatchType(String url, QRCodeType type, String parkCode) {
            if (type == null) {
                getView().showUnrecognized();
                return;
            }
            switch (type) {
                case UNRECOGNIZED_CODE:
                    getView().showUnrecognized();
                    break;
                case PAY_CHARGE_CODE:
                    if (parkCode == null) {
                        parkCode = extractParkCode(url);
                    }
                    queryNearbyBills(parkCode);
                    break;
                case NO_PLATE_CODE:
                case EXIT_FIXED_CODE:
                    queryBillByCode(url);
                    break;
                case INVOICE_CODE:
                    getView().showApplyInvoice();
                    break;
                case ENTRANCE_CODE:
                    getView().showEntrance();
                    break;
                case ALIPAY_CODE:
                    getView().showAlipayHint();
                    break;
                case WE_CHAT_CODE:
                    getView().showWechatHint();
                    break;
                case ALIPAY_OR_WE_CHAT_CODE:
                    getView().showAlipayOrWechatHint();
                    break;
            }
        }

        /**
         * 从URL提取停车场ID
         */
        private String extractParkCode(String url) {
            try {
                HashMap<String, String> queryMap = QrCodeParser.parseQuery(new URL(url).getQuery());
                // With no query string parseQuery returns null, so the park code is null and
                // queryNearbyBills sends the user to vehicle input.
                return queryMap == null ? null : queryMap.get("park_code");
            } catch (MalformedURLException e) {
                getView().showUnrecognized();
                return null;
            }
        }

        /**
         * 查询周边账单
         */
        private void queryNearbyBills(final String parkCode) {
            // Anonymous users and codes with no park code both go to manual vehicle input instead
            // of the bill lookup.
            if (!AppSession.isLoggedIn()) {
                getView().showInputVehicle();
                return;
            }

            if (TextUtils.isEmpty(parkCode)) {
                getView().showInputVehicle();
                return;
            }

            // Nearby bills are fetched by the user's location and then filtered here by park code.
            billApi.getNearbyBills(new GPSParams().userGPS(AppSession.getLocationText()))
                    .compose(getLifecycle())
                    .subscribe(new ResultSubscriber<PageResponse<SimpleBill>>() {
                        @Override
                        public void onStart() {
                            getView().showLoading();
                        }

                        @Override
                        protected void onSuccess(PageResponse<SimpleBill> resp) {
                            List<SimpleBill> simpleBills = resp.items;
                            ArrayList<SimpleBill> folders = new ArrayList<>(simpleBills.size());
                            for (SimpleBill bill : simpleBills) {
                                // parkCode is non-empty here thanks to the check above; with bills
                                // at parks A, B, A and code A, two bills match.
                                if (parkCode.equals(bill.park.code)) {
                                    folders.add(bill);
                                }
                            }
                            // No match leads to vehicle input, one match opens that bill's detail
                            // with progress still showing, and two or more are handed back to the
                            // calling screen.
                            if (folders.isEmpty()) {
                                // 没有找到对应账单
                                getView().hideProgress();
                                getView().showInputVehicle();
                            } else if (folders.size() == 1) {
                                // 只有一个账单，则进入该账单
                                queryBillByNumber(folders.get(0).number);
                            } else {
                                // 多个账单，则返回给调用方
                                getView().hideProgress();
                                getView().returnBills(parkCode, folders);
                            }
                        }

                        @Override
                        protected void onFailure(String errorCode, String errorMsg) {
                            super.onFailure(errorCode, errorMsg);
                            handleFailure();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            handleFailure();
                        }
                    }.toSubscriber().bindTo(this));
        }

        /**
         * Shared failure path for the nearby-bills request: hide progress, then retry scanning.
         */
        private void handleFailure() {
            getView().hideProgress();
            rescanLater();
        }

        /**
         * Emits the current view after a two-second delay and restarts scanning on it; the
         * lifecycle composition ties the delayed emission to the presenter.
         */
        private void rescanLater() {
            Observable.just(getView())
                    .delay(2, TimeUnit.SECONDS)
                    .compose(getLifecycle())
                    .subscribe(new NextSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            restart((ScanView) o);
                        }

                        public void restart(ScanView view) {
                            view.restartScan();
                        }
                    }.toSubscriber().bindTo(this));
        }

        /**
         * 直接显示账单详情
         */
        private void queryBillByNumber(String number) {
            // Its only caller is the single-match branch above, where loading is already shown, so
            // no onStart is overridden here.
            billApi.getBill(new NumberParams(number)).compose(getLifecycle())
                    .subscribe(new CompleteResultSubscriber<DataResponse<Bill>>(getView()) {
                        @Override
                        protected void onSuccess(DataResponse<Bill> resp) {
                            getView().showBillDetail(resp.data);
                        }

                        @Override
                        protected void onFailure(String errorCode, String errorMsg) {
                            super.onFailure(errorCode, errorMsg);
                            rescanLater();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            rescanLater();
                        }
                    }.toSubscriber().bindTo(this));
        }

        /**
         * 根据二维码查询账单，处理账单不存在和查询超时的情况。
         */
        private void queryBillByCode(String code) {
            billApi.getBillByQrCode(new QRCodeParams(code))
                    .compose(getLifecycle())
                    .subscribe(new CompleteResultSubscriber<DataResponse<Bill>>(getView()) {
                        @Override
                        public void onStart() {
                            getView().showLoading();
                        }

                        @Override
                        protected void onSuccess(DataResponse<Bill> resp) {
                            getView().showBillDetail(resp.data);
                        }

                        @Override
                        protected void onFailure(String errorCode, String errorMsg) {
                            // For "停车场X-订单不存在，请重试" the regex drops the optional hyphen, the marker
                            // and everything after it, leaving "停车场X" for the view.
                            if ("BILL_NOT_FOUND".equals(errorCode)) {
                                // 去掉“订单不存在”及之后的文字
                                String appendix = errorMsg.replaceAll("-?订单不存在.*", "");
                                // 账单不存在
                                getView().showBillNotFound(appendix);
                            } else if ("GET_BILL_TIMEOUT".equals(errorCode)) {
                                // A timeout shows the problem dialog instead of rescanning at
                                // once; that dialog's button restarts scanning.
                                getView().showProblem();
                            } else {
                                // Any other error gets default handling and a delayed rescan.
                                super.onFailure(errorCode, errorMsg);
                                rescanLater();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            rescanLater();
                        }
                    }.toSubscriber().bindTo(this));
        }
    }
}
