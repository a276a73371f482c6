/*
 * Posted by UploadBus.register right after an UploadImageView subscribes. It carries that view's
 * type, and only this package can construct it.
 */
package com.dortatec.app.parkingmarket.cardmall.apply.event;

import com.dortatec.api.service.parkingmarket.objects.CertificateType;

/**
 * 当一个View被绑定到系统时，发送的数据。
 * <p/>
 * 订阅器可以通过event中的{@link #type}字段判断当前View是否自己所关注的事件。
 */

public class ViewAttachedEvent {
    public final CertificateType type;

    ViewAttachedEvent(CertificateType type) {
        this.type = type;
    }
}
