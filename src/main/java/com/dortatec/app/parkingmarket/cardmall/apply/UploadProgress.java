/*
 * Mutable state of one upload for one certificate type. The instance is shared by the presenter's
 * state map, the counting request body and bus subscribers, and the counters start at zero.
 */
package com.dortatec.app.parkingmarket.cardmall.apply;

import com.dortatec.api.service.parkingmarket.objects.CertificateType;

import java.io.File;

public class UploadProgress {

    /**
     * 证件类型
     */
    public final CertificateType certificateType;

    /**
     * 总字节数
     */
    public long totalBytes;
    /**
     * 已上传的字节数
     */
    public long uploadedBytes;
    /**
     * 文件
     */
    public File file;
    /**
     * 上传是否失败
     */
    public boolean failed;

    UploadProgress(CertificateType type) {
        certificateType = type;
        totalBytes = 0L;
        uploadedBytes = 0L;
    }
}
