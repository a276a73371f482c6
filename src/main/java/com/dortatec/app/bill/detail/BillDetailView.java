package com.dortatec.app.bill.detail;

import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.app.support.CompleteCallback;

/**
 * 用于向UI显示{@link BillDetailPresenter}获取的数据。
 */
public interface BillDetailView extends CompleteCallback {
    /**
     * 显示获取的账单
     */
    void showBill(Bill bill);

    /**
     * 显示找不到账单
     */
    void onBillNotFound();
}
