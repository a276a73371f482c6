/*
 * Callback for the add-vehicle step that follows payment. The abstract adapter takes its progress
 * handling from an activity and leaves onPaymentDone to subclasses.
 */
package com.dortatec.app.bill.paybill;

import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.BaseActivity;

// 支付订单监听
public interface PayBillListener extends ProgressCallback {

    // 添加车牌完成后回调
    void onPaymentDone(boolean succeeded);

    abstract class PayBillListenerAdapter extends ActivityProgressCallback
            implements PayBillListener{

        public PayBillListenerAdapter(BaseActivity activity) {
            super(activity);
        }
    }

}
