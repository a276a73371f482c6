/*
 * Copies the bundled map style asset into a cache directory and points an AMap at that copy; it
 * also sets a few fixed map UI options. applyCustomStyle first asks isStyleUpToDate whether a
 * cached copy exists whose MD5 matches the asset's, and copies the asset only when it does not. A
 * copy aimed at the external cache falls back to the internal cache when free space there is not
 * above 4096 bytes. The asset digest is computed once and kept in a static field shared by all
 * calls. Any exception while checking or applying is logged, and the map is then left without the
 * custom style.
 */
package com.dortatec.app.main.map;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.dortatec.app.R;
import com.dortatec.app.support.ErrorLogger;
import com.dortatec.app.support.MessageProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class MapStyleHelper {

    private static final String STYLE_ASSET_PATH = "map_kop_style.data";
    /**
     * Digest of the bundled asset, filled the first time a cached file is compared; computeMd5
     * returns null on failure, which TextUtils.isEmpty treats as empty, so a failed digest is
     * computed again on the next comparison.
     */
    private static String styleDigest;

    /**
     * 设置自定义地图样式
     *
     * @param aMap 地图对象
     */
    public static void applyDefaultCustomStyle(Context context, AMap aMap) {
        applyCustomStyle(context, aMap, true);
    }

    /**
     * The map is switched to the custom style only when the cached file is already current or has
     * just been copied successfully; an early return or a caught exception leaves the map's style
     * unchanged.
     */
    public static void applyCustomStyle(Context context, AMap aMap, boolean preferExternal) {
        File styleFile = new File(getStyleCacheDir(context, preferExternal), STYLE_ASSET_PATH);
        try {
            if (!isStyleUpToDate(context, styleFile)) {
                // Only the external target gets a space check; when it has too little room the
                // target moves to the internal cache, and the copy goes ahead only if that has
                // more than 4096 bytes free. With preferExternal false no space check is made at
                // all.
                if (preferExternal && !hasEnoughSpace(styleFile, 4 * 1024)) {
                    styleFile = new File(getStyleCacheDir(context, false), STYLE_ASSET_PATH);
                    if (!hasEnoughSpace(styleFile, 4 * 1024)) { // 内部存储空间不足
                        MessageProxy.showMessage(context, R.string.msg_no_space_left_on_device);
                        return;
                    }
                }

                InputStream styleStream = openStyleAsset(context);
                boolean b = copyStreamToFile(styleStream, styleFile);
                if (!b) {
                    return;
                }
            }

            aMap.setCustomMapStylePath(styleFile.getAbsolutePath());
            aMap.setMapCustomEnable(true);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * getExternalCacheDir can return null, in which case the internal cache dir is used instead;
     * only a non-null directory is created when it does not exist yet.
     */
    private static File getStyleCacheDir(Context context, boolean preferExternal) {
        File cacheDir;
        if (preferExternal) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir != null) {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        } else {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }

    /**
     * Returns false without hashing anything when the target is missing or is not a regular file;
     * otherwise the file's MD5 is compared with the asset's.
     */
    private static boolean isStyleUpToDate(Context context, File styleFile) throws IOException {
        boolean b;
        if(!styleFile.exists() || !styleFile.isFile()) {
            b = false;
        } else {
            if (TextUtils.isEmpty(styleDigest)) {
                styleDigest = computeMd5(openStyleAsset(context));
            }
            String localStyleDigest = computeMd5(new FileInputStream(styleFile));
            b = TextUtils.equals(styleDigest, localStyleDigest);
        }
        return b;
    }

    /**
     * StatFs needs a path that exists, so this walks up from the target file to the nearest
     * existing directory. The free space must be strictly greater than minFreeBytes: with
     * 4096-byte blocks and one free block, 4096 is not greater than 4096, so the result is false.
     * Below API 18 the block size is widened to long before multiplying, so the product cannot
     * overflow an int.
     */
    private static boolean hasEnoughSpace(File styleFile, long minFreeBytes) {
        File parentFile = styleFile;
        while (parentFile.isFile() || !parentFile.exists()) {
            parentFile = parentFile.getParentFile();
        }

        StatFs fs = new StatFs(parentFile.getPath());
        if (Build.VERSION.SDK_INT >= 18) {
            return fs.getAvailableBytes() > minFreeBytes;
        } else {
            return (fs.getBlockSize() * (long) fs.getAvailableBlocks()) > minFreeBytes;
        }
    }

    /**
     * Copies in 1 KB chunks and returns true only after the whole stream has been written. Any
     * exception is logged and gives false, and the caller then returns without enabling the style.
     */
    private static boolean copyStreamToFile(InputStream styleStream, File styleFile) {
        boolean b = false;
        byte[] buffer = new byte[1024];
        FileOutputStream fos = null;
        try {
            styleStream.reset();
            fos = new FileOutputStream(styleFile);
            int len;
            while ((len = styleStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }

            b = true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            b = false;
        } finally {
            com.githang.android.snippet.f.a.a(styleStream);
            com.githang.android.snippet.f.a.a(fos);
        }
        return b;
    }

    private static InputStream openStyleAsset(Context context) throws IOException {
        return context.getAssets().open(STYLE_ASSET_PATH);
    }

    /**
     * Feeds the stream to its end into an MD5 digest, 1 KB at a time. If any step throws, the
     * exception is logged and null is returned.
     */
    private static String computeMd5(InputStream styleStream) {
        String md5 = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int len;
            while ((len = styleStream.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            md5 = com.githang.android.snippet.f.b.a(md.digest());
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            com.githang.android.snippet.f.a.a(styleStream);
        }
        return md5;
    }

    /**
     * 对地图设置一些UI元素
     *
     * @param aMap 设置AMap对象
     */
    public static void configureUiSettings(AMap aMap) {
        UiSettings uiSettings = aMap.getUiSettings();

        // 配置高德Logo的位置
        uiSettings.setLogoPosition(2);
        // 关闭缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        // 关闭缩放比例尺
        uiSettings.setScaleControlsEnabled(false);
        // 关闭倾斜手势
        uiSettings.setTiltGesturesEnabled(false);
    }
}
