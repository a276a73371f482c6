/*
 * Queries the price of a card purchase in two steps. It first checks that the vehicle may buy the
 * card at the park, and only when that is allowed does it query the charge for the count and start
 * date. Loading is shown at the start. The check hides it itself when it refuses, fails or errors,
 * and the charge query hands the view to CompleteResultSubscriber. Both requests are bound to the
 * presenter lifecycle.
 */
package com.dortatec.app.parkingmarket.cardmall.buy;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.parkingmarket.ParkingMarketApi;
import com.dortatec.api.service.parkingmarket.objects.PriceInfo;
import com.dortatec.api.service.parkingmarket.objects.VehicleCheckResult;
import com.dortatec.api.service.parkingmarket.params.CheckVehicleParams;
import com.dortatec.api.service.parkingmarket.params.QueryChargeInfoParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;
import com.dortatec.app.support.ResultSubscriber;
import com.dortatec.app.support.TextFormat;

interface BuyCardPresenter extends BasePresenter<BuyCardView> {

    /**
     * 先检查车辆能否购买，通过后查询费用。
     *
     * @param startDate 开始日期，yyyy-MM-dd
     */
    void queryPrice(String parkCode, String cardId, String plate, int count, String startDate);

    class BuyCardPresenterImpl extends BasePresenter.Impl<BuyCardView> implements BuyCardPresenter {
        /**
         * One API instance is shared by all presenter instances.
         */
        private static final ParkingMarketApi apiService = ServiceFactory.create(ParkingMarketApi.class);

        BuyCardPresenterImpl(BuyCardView view) {
            super(view);
        }

        @Override
        public void queryPrice(String parkCode, final String cardId, final String plate, final int count, final String startDate) {
            // Loading stays on across both requests; the check only hides it on the paths that
            // stop the flow here.
            getView().showLoading();
            // The park code is sent only with this check; the charge query does not include it.
            final CheckVehicleParams params = new CheckVehicleParams(plate).useForBuy().park(parkCode).cardId(cardId);
            apiService.checkVehicle(params)
                    .compose(getLifecycle())
                    .subscribe(subscribe(new ResultSubscriber<DataResponse<VehicleCheckResult>>() {
                        @Override
                        protected void onSuccess(DataResponse<VehicleCheckResult> response) {
                            final VehicleCheckResult checkResult = response.data;
                            // A missing result counts as allowed, so empty data goes straight to
                            // the charge query.
                            if (checkResult == null || checkResult.allowed) {
                                queryCharge(cardId, plate, count, startDate);
                            } else {
                                // Progress is hidden before the reason is shown, because no charge
                                // query will follow.
                                getView().hideProgress();
                                getView().showError(checkResult.reason);
                            }
                        }

                        @Override
                        protected void onFailure(String code, String message) {
                            // Default failure handling runs first, then the progress started in
                            // queryPrice is hidden.
                            super.onFailure(code, message);
                            getView().hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors likewise keep the default handling and then hide the
                            // progress.
                            super.onError(e);
                            getView().hideProgress();
                        }
                    }));
        }

        private void queryCharge(String cardId, String plate, int count, String startDate) {
            // The yyyy-MM-dd start date is turned into a timestamp for startTime.
            final QueryChargeInfoParams params = new QueryChargeInfoParams()
                    .cardId(cardId)
                    .vehicle(plate)
                    .count(count)
                    .startTime(TextFormat.DateTimeFormatter.parseTimestamp(startDate));
            apiService.queryChargeInfo(params)
                    .compose(getLifecycle())
                    .subscribe(subscribe(new CompleteResultSubscriber<DataResponse<PriceInfo>>(getView()) {
                        @Override
                        protected void onSuccess(DataResponse<PriceInfo> response) {
                            // response.data is passed on as it is; showPrice reads realPrice and
                            // expireDate from it.
                            getView().showPrice(response.data);
                        }
                    }));
        }
    }
}
