/*
 * Carries the certificate type from UploadBus.postUploadStart. UploadImageView resets its progress
 * to 0 when the type matches.
 */
package com.dortatec.app.parkingmarket.cardmall.apply.event;

import com.dortatec.api.service.parkingmarket.objects.CertificateType;

/**
 * 用于Upload开始发布的事件
 */
public class UploadStartEvent {
    public final CertificateType type;

    UploadStartEvent(CertificateType type) {
        this.type = type;
    }
}
