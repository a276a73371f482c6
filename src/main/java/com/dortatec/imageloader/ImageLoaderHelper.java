/*
 * Wraps the library's shared ImageLoader singleton in static calls: initialize configures it once
 * with a small FIFO thread pool and memory and disk caches, the display and load methods delegate
 * to it, and saveBitmap and getCachedBitmap work on the caches directly, memory before disk. Call
 * initialize first, because the display, load and cache methods use the singleton without checking
 * the flag.
 */
package com.dortatec.imageloader;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.dortatec.app.support.NextSubscriber;

import java.io.File;
import java.io.IOException;

import rx.schedulers.Schedulers;

public class ImageLoaderHelper {

    private static ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Stays false until initialize runs. Only cancelDisplay and clearCache check it.
     */
    private static boolean initialized = false;

    public static void initialize(Application app) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        File cacheDir = StorageUtils.getCacheDirectory(app);
        // Three worker threads at priority 4 take tasks first-in first-out, and the memory cache
        // keeps one decoded size per URL.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(app)
                .threadPoolSize(3).threadPriority(4).tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(
                        (int) (Runtime.getRuntime().maxMemory() / 8) // Max cache
                ))
                .imageDownloader(new BaseImageDownloader(app))
                .imageDecoder(new BaseImageDecoder(true))
                .defaultDisplayImageOptions(options);
        try {
            // Files are named by URL hash code and evicted least-recently-used once 64,000,000
            // bytes or 100 files are exceeded, whichever comes first.
            config.diskCache(new LruDiskCache(cacheDir,
                    null, // no reserve directory
                    new HashCodeFileNameGenerator(),
                    64000000L,// max cache size as 64 M
                    100 // Max cached file count
            ));
        } catch (IOException e) {
            // An IOException from creating the disk cache leaves the library's default disk cache.
            e.printStackTrace();
        }
        imageLoader.init(config.build());
        // Set only after init, so the guarded methods skip their work if initialize has not
        // finished.
        initialized = true;
    }

    /**
     * Uses the default options set in initialize rather than a preset.
     */
    public static void display(String url, ImageView to) {
        imageLoader.displayImage(url, to);
    }

    public static void display(String url, ImageView to, ImageDisplayOptions options) {
        imageLoader.displayImage(url, to, options.getOptions());
    }

    public static void display(String url, ImageView to, ImageDisplayOptions options,
                               ImageLoadListener listener) {
        imageLoader.displayImage(url, to, options.getOptions(), listener);
    }

    public static void load(String url, ImageLoadListener listener) {
        imageLoader.loadImage(url, listener);
    }

    public static Bitmap loadBitmap(String url) {
        return imageLoader.loadImageSync(url);
    }

    /**
     * Blocks the calling thread while it downloads or reads the image, decoding it toward a w by h
     * target with the preset's options.
     */
    public static Bitmap loadBitmapSized(String url, int w, int h, ImageDisplayOptions options) {
        ImageSize size = new ImageSize(w, h);
        return imageLoader.loadImageSync(url, size, options.getOptions());
    }

    public static void cancelDisplay(ImageView imageView) {
        if (initialized) {
            imageLoader.cancelDisplayTask(imageView);
        }
    }

    public static void saveBitmap(final String url, final Bitmap bitmap) {
        // save to memory
        imageLoader.getMemoryCache().put(url, bitmap);
        // The memory write above happens on the caller's thread; the disk write is emitted on the
        // io scheduler so file output does not block the caller.
        rx.Observable.just(url)
                .subscribeOn(Schedulers.io())
                .subscribe(new NextSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        saveToDisk((String) o);
                    }

                    public void saveToDisk(String s) {
                        // A failed disk write is ignored, leaving the bitmap only in the memory
                        // cache.
                        try {
                            imageLoader.getDiskCache().save(s, bitmap);
                        } catch (IOException ignored) {
                        }
                    }
                });
    }

    public static Bitmap getCachedBitmap(String url) {
        // Checks memory first, then decodes the disk file; returns null if neither has the URL. A
        // disk hit is not copied back into memory.
        Bitmap bmp = imageLoader.getMemoryCache().get(url);
        if (bmp == null) {
            File file = imageLoader.getDiskCache().get(url);
            if (file != null) {
                bmp = BitmapFactory.decodeFile(file.getPath());
            }
        }
        return bmp;
    }

    public static void clearCache() {
        if (initialized) {
            // Only the memory cache is cleared; disk files stay.
            imageLoader.clearMemoryCache();
        }
    }
}
