/*
 * Confirm screen shown after an album pick. Its cancel button reads name_cancel and its ok button
 * reads name_choose.
 */
package com.dortatec.app.parkingmarket.cardmall.apply.photo;

import com.dortatec.app.R;

/**
 * 从相册选择图片后，确认图片
 */

public class ChoosePhotoConfirmActivity extends BasePhotoConfirmActivity {

    @Override
    int ensureLoadingDialog() {
        return R.string.name_cancel;
    }

    @Override
    int getOkText() {
        return R.string.name_choose;
    }
}
