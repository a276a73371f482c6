/*
 * Params holding one entry, file, set at construction.
 */
package com.dortatec.api.upload;

import com.dortatec.api.service.Params;

import java.io.File;

/**
 * 上传文件参数，以表单文件发送。
 */
public class UploadParams extends Params {

    public UploadParams(File file) {
        put("file", file);
    }
}
