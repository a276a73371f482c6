/*
 * Carries the type and the failed file from UploadBus.postUploadFailure. Only code in this package
 * can construct it.
 */
package com.dortatec.app.parkingmarket.cardmall.apply.event;

import com.dortatec.api.service.parkingmarket.objects.CertificateType;

import java.io.File;

/**
 * 用于上传图片失败的事件
 */

public class UploadFailureEvent {
    public final CertificateType type;
    public final File file;

    UploadFailureEvent(CertificateType type, File file) {
        this.type = type;
        this.file = file;
    }
}
