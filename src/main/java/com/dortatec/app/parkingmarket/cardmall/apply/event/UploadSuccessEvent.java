/*
 * Carries the type and the server URL from UploadBus.postUploadSuccess. A matching UploadImageView
 * reloads from the URL only when it has changed.
 */
package com.dortatec.app.parkingmarket.cardmall.apply.event;

import com.dortatec.api.service.parkingmarket.objects.CertificateType;

/**
 * 用于上传图片成功的事件
 */

public class UploadSuccessEvent {
    public final CertificateType type;
    public final String url;

    UploadSuccessEvent(CertificateType type, String url) {
        this.type = type;
        this.url = url;
    }
}
