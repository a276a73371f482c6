/*
 * Callbacks through which BillRequestPresenter reports refresh outcomes and a created payment to
 * the pay-bill screen.
 */
package com.dortatec.app.bill.paybill;

import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.api.service.bill.objects.BillMessageInfo;
import com.dortatec.app.support.CompleteCallback;

interface PayBillView extends CompleteCallback{

    void onRefreshSuccess(boolean checkCharge, Bill bill);

    void onRefreshFailed();

    void onPayBillSuccess(BillMessageInfo data);
}
