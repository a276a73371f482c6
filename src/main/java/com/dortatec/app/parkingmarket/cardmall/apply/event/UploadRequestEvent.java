/*
 * Carries the type and the file from UploadBus.requestUpload. Only code in this package can
 * construct it, because the constructor is package-private.
 */
package com.dortatec.app.parkingmarket.cardmall.apply.event;

import com.dortatec.api.service.parkingmarket.objects.CertificateType;

import java.io.File;

/**
 * 用于请求上传图片的事件
 */

public class UploadRequestEvent {
    public final CertificateType type;
    public final File file;

    UploadRequestEvent(CertificateType type, File file) {
        this.type = type;
        this.file = file;
    }
}
