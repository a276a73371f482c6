/*
 * The view side of the plate lookup. BillInputViewImpl opens BillDetailActivity with the bill as
 * "extra-data", or shows the no-bill message, using the target fragment and its context.
 */
package com.dortatec.app.bill.input;

import android.content.Intent;

import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.app.R;
import com.dortatec.app.bill.detail.BillDetailActivity;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.LoadingFragment;

/**
 * <p>
 * 车牌账单查询View
 */
interface BillInputView extends ProgressCallback {

    void showBill(Bill bill);

    void showBillNotFound();


    class BillInputViewImpl extends TargetProgressCallback implements BillInputView {

        public BillInputViewImpl(LoadingFragment fragment) {
            super(fragment);
        }

        @Override
        public void showBill(Bill bill) {
            final Intent intent = new Intent(getContext(), BillDetailActivity.class);
            intent.putExtra("extra-data", bill);
            // Started from the target fragment, not directly from an activity.
            getTarget().startActivity(intent);
        }

        @Override
        public void showBillNotFound() {
            // Not-found is shown as a plain message, not as an error.
            MessageProxy.showMessage(getContext(), R.string.msg_vehicle_no_bill);
        }

    }
}
