/*
 * Defines the screen actions the scan presenter may call and implements them on ScanActivity.
 * Navigation actions start another activity and then finish the scanner, returnBills hands the
 * matching bills back as this activity's result, and message actions show an alert whose button
 * restarts scanning. Every outcome therefore either leaves the scanner or returns it to scanning.
 * Progress display comes from the ActivityProgressCallback base.
 */
package com.dortatec.app.scan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.api.service.bill.objects.SimpleBill;
import com.dortatec.app.R;
import com.dortatec.app.bill.detail.BillDetailActivity;
import com.dortatec.app.bill.input.InputVehicleActivity;
import com.dortatec.app.scan.result.ScanApplyInvoiceActivity;
import com.dortatec.app.scan.result.ScanBillNotFoundActivity;
import com.dortatec.app.scan.result.ScanEntranceActivity;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.AlertHelper;
import com.dortatec.widget.BaseActivity;

import java.util.ArrayList;

/**
 * 抽象的界面定义。
 */
interface ScanView extends ProgressCallback {

    void showProblem();

    void showBillNotFound(String text);

    void returnBills(String parkCode, ArrayList<SimpleBill> data);

    void showInputVehicle();

    void showBillDetail(Bill bill);

    void showEntrance();

    void restartScan();

    void showUnrecognized();

    void showApplyInvoice();

    void showAlipayHint();

    void showWechatHint();

    void showAlipayOrWechatHint();

    /**
     * 实现类
     */
    class ScanViewImpl extends ProgressCallback.ActivityProgressCallback implements ScanView {

        /**
         * The constructor accepts only a ScanActivity, so the cast in getScanActivity always
         * holds.
         */
        @Override
        public BaseActivity getActivity() {
            return getScanActivity();
        }

        protected ScanViewImpl(ScanActivity activity) {
            super(activity);
        }

        public ScanActivity getScanActivity() {
            return (ScanActivity) super.getActivity();
        }

        @Override
        public void showBillDetail(Bill bill) {
            // After the detail screen starts, the scanner is finished so it leaves the back stack.
            Intent intent = BillDetailActivity.newIntent(getScanActivity(), bill);
            getScanActivity().startActivity(intent);
            getScanActivity().finish();
        }

        @Override
        public void showInputVehicle() {
            getScanActivity().startActivity(InputVehicleActivity.class);
            getScanActivity().finish();
        }

        @Override
        public void returnBills(String parkCode, ArrayList<SimpleBill> data) {
            // The caller reads the park code and the bill list under these two extra keys, so
            // renaming them on either side breaks the hand-off.
            Intent intent = new Intent();
            intent.putExtra("extra-park-code", parkCode);
            intent.putParcelableArrayListExtra("extra-data", data);
            getScanActivity().setResult(Activity.RESULT_OK, intent);
            getScanActivity().finish();
        }

        @Override
        public void showApplyInvoice() {
            getScanActivity().startActivity(ScanApplyInvoiceActivity.class);
            getScanActivity().finish();
        }

        @Override
        public void showEntrance() {
            getScanActivity().startActivity(ScanEntranceActivity.class);
            getScanActivity().finish();
        }

        @Override
        public void showBillNotFound(String text) {
            // Empty text, or text of 22 characters or more, falls back to the generic not-found
            // dialog; e.g. "停车场X" (4 chars) opens the dedicated screen.
            if (TextUtils.isEmpty(text) || text.length() >= 22) {
                showDialog(0, R.string.msg_bill_does_not_exists);
            } else {
                getScanActivity().startActivity(ScanBillNotFoundActivity.newIntent(getScanActivity(), text));
                getScanActivity().finish();
            }
        }

        @Override
        public void showProblem() {
            showDialog(R.string.title_scan_with_problem, R.string.msg_scan_with_problem);
        }

        @Override
        public void showUnrecognized() {
            showDialog(0, R.string.msg_scan_qr_code_unrecognized);
        }

        @Override
        public void restartScan() {
            // Resumes decoding on the same activity without recreating the screen.
            getScanActivity().startScanAndDecode();
        }

        @Override
        public void showAlipayHint() {
            showDialog(0, R.string.msg_please_use_alipay_to_scan);
        }

        @Override
        public void showWechatHint() {
            showDialog(0, R.string.msg_please_use_wechat_to_scan);
        }

        @Override
        public void showAlipayOrWechatHint() {
            showDialog(0, R.string.msg_please_use_alipay_or_wechat_to_scan);
        }

        private void showDialog(int titleResId, int msgResId) {
            // A title resource id of 0 means the alert is shown without a title.
            String title = titleResId == 0 ?
                    null : getScanActivity().getString(titleResId);
            String content = getScanActivity().getString(msgResId);
            AlertHelper.showAlert(getScanActivity(), title, content,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismissing any of these alerts is what resumes scanning after a
                            // message.
                            restartScan();
                        }
                    });
        }
    }
}
