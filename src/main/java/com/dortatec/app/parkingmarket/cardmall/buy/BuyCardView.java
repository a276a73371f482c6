package com.dortatec.app.parkingmarket.cardmall.buy;

import com.dortatec.api.service.parkingmarket.objects.PriceInfo;
import com.dortatec.app.support.ProgressCallback;

/**
 * 《购买》
 */
interface BuyCardView extends ProgressCallback {

    /**
     * 车辆不能购买该卡。
     */
    void showError(String message);

    /**
     * 费用已算好，去支付。
     */
    void showPrice(PriceInfo priceInfo);
}
