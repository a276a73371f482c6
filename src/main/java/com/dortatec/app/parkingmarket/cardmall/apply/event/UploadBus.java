package com.dortatec.app.parkingmarket.cardmall.apply.event;

import com.dortatec.api.service.parkingmarket.objects.CertificateType;
import com.dortatec.app.parkingmarket.cardmall.apply.UploadProgress;
import com.dortatec.app.parkingmarket.cardmall.apply.upload.UploadImageView;
import com.squareup.otto.Bus;

import java.io.File;

/**
 * 事件总线
 */

public class UploadBus {
    /**
     * One bus for the whole process. Otto's named Bus enforces the main thread, so every register,
     * unregister and post must run there.
     */
    private static Bus bus = new Bus("UPLOAD-BUS");

    /**
     * 订阅事件。当注册的是{@link UploadImageView}时，会立即发送一条{@link ViewAttachedEvent}，
     * 携带该View的证书类型。
     *
     * @param object View。需要通过 {@code @Subscribe} 注解的方法接收event。
     */
    public static void register(Object object) {
        // Register before posting so the attaching object is already a subscriber when its
        // ViewAttachedEvent goes out.
        bus.register(object);
        if (object instanceof UploadImageView) {
            UploadImageView imageView = (UploadImageView) object;
            bus.post(new ViewAttachedEvent(imageView.getType()));
        }
    }

    /**
     * 取消订阅Event
     *
     * @param object View
     */
    public static void unregister(Object object) {
        // Otto throws if the object is not currently registered, so each call must pair with an
        // earlier register.
        bus.unregister(object);
    }

    /**
     * 发送一条 {@link UploadStartEvent}
     *
     * @param type 证书类型
     */
    public static void postUploadStart(CertificateType type) {
        bus.post(new UploadStartEvent(type));
    }

    /**
     * 发送一条 {@link UploadProgress}
     *
     * @param event 上传事件
     */
    public static void postProgress(UploadProgress event) {
        // Posted as is: subscribers listen for UploadProgress itself, not for a wrapper event.
        bus.post(event);
    }

    /**
     * 发送一条 {@link UploadRequestEvent}
     *
     * @param type 证书类型
     * @param file 待上传图片文件
     */
    public static void requestUpload(CertificateType type, File file) {
        bus.post(new UploadRequestEvent(type, file));
    }

    /**
     * 发送一条 {@link UploadSuccessEvent}
     *
     * @param type 证书类型
     * @param url  上传成功后的服务端地址
     */
    public static void postUploadSuccess(CertificateType type, String url) {
        bus.post(new UploadSuccessEvent(type, url));
    }

    /**
     * 发送一条 {@link UploadFailureEvent}
     *
     * @param type 证书类型
     * @param file 上传失败的文件
     */
    public static void postUploadFailure(CertificateType type, File file) {
        bus.post(new UploadFailureEvent(type, file));
    }
}
