/*
 * Declares what the coupon share presenter needs from its screen: progress reporting, a way to
 * show the share sheet, and the park and record identifiers used in the share request.
 * ShareCouponViewImpl stores the two identifiers in plain fields and owns one ShareBottomSheet
 * whose share listener is itself. It is abstract, so a subclass supplies whatever these interfaces
 * require that it does not implement.
 */
package com.dortatec.app.wallet.coupon.share;

import android.support.v4.app.FragmentManager;

import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.ShareBottomSheet;

public interface ShareCouponView extends ProgressCallback {

    void showDialog(FragmentManager manager);

    void setPark(String park);

    void setRecord(String record);

    String getPark();

    String getRecord();

    abstract class ShareCouponViewImpl extends ProgressCallback.ActivityProgressCallback implements ShareCouponView, ShareBottomSheet.OnShareListener {

        private String park;
        private String record;
        /**
         * One sheet per view instance, shown again each time showDialog is called.
         */
        private ShareBottomSheet fragmentHelper = new ShareBottomSheet();

        public ShareCouponViewImpl(BaseActivity context) {
            super(context);
            fragmentHelper.setShareListener(this);
        }

        @Override
        public String getPark() {
            return this.park;
        }

        @Override
        public void setPark(String park) {
            this.park = park;
        }

        @Override
        public String getRecord() {
            return this.record;
        }

        @Override
        public void setRecord(String record) {
            this.record = record;
        }

        @Override
        public void showDialog(FragmentManager manager) {
            // Uses the sheet's own tag, which Fragment.getTag returns as null until the sheet has
            // been added.
            fragmentHelper.show(manager, fragmentHelper.getTag());
        }
    }
}
