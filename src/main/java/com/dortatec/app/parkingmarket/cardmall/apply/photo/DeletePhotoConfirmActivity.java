/*
 * Confirm screen shown before deleting an uploaded image. Its cancel button reads name_cancel and
 * its ok button reads delete.
 */
package com.dortatec.app.parkingmarket.cardmall.apply.photo;

import com.dortatec.app.R;

/**
 * 删除图片前，确认图片
 */

public class DeletePhotoConfirmActivity extends BasePhotoConfirmActivity {

    @Override
    int ensureLoadingDialog() {
        return R.string.name_cancel;
    }

    @Override
    int getOkText() {
        return R.string.delete;
    }
}
