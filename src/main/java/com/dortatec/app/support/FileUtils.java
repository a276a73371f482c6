/*
 * File helpers for the photo directory and for deleting by path.
 */
package com.dortatec.app.support;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件操作.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 应用保存照片的目录，不存在时创建.
     */
    public static File getPhotoDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Falls back to internal storage when getExternalFilesDir returns null because
            // external storage is unavailable.
            dir = new File(context.getFilesDir(), "photos");
        }
        // The mkdirs result is ignored; it is false when the directory already exists.
        dir.mkdirs();
        return dir;
    }

    public static boolean deleteFile(String path) {
        // A null path returns false without touching the file system.
        return path != null && new File(path).delete();
    }
}
