/*
 * Confirm screen shown after taking a camera photo. Its cancel button reads name_retake and its ok
 * button reads use.
 */
package com.dortatec.app.parkingmarket.cardmall.apply.photo;

import com.dortatec.app.R;

/**
 * 手机拍摄图片后，确认图片
 */

public class TakePhotoConfirmActivity extends BasePhotoConfirmActivity {

    @Override
    int ensureLoadingDialog() {
        return R.string.name_retake;
    }

    @Override
    int getOkText() {
        return R.string.use;
    }
}
