/*
 * Offers a closed set of named image-loading presets, each wrapping a library DisplayImageOptions
 * built from one shared base; the private constructor means these constants are the only
 * instances. Callers pass a preset to ImageLoaderHelper, which unwraps it through getOptions.
 */
package com.dortatec.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.dortatec.app.R;
import com.dortatec.app.WangApplication;

public class ImageDisplayOptions {

    public static final ImageDisplayOptions AVATAR = new ImageDisplayOptions(
            buildOptions(R.drawable.icon_avatar).build()
    );

    /**
     * resetViewBeforeLoading clears the target view before each load, so a reused view does not
     * keep showing its previous image.
     */
    public static final ImageDisplayOptions DEFAULT_LOAD = new ImageDisplayOptions(
            buildOptions(R.mipmap.default_load_image).resetViewBeforeLoading(true).build()
    );

    /**
     * The corner radius is resolved when this class loads. WangApplication.app() must therefore
     * be ready before any preset is first touched.
     */
    public static final ImageDisplayOptions ROUNDED_DEFAULT_LOAD = new ImageDisplayOptions(
            buildOptions(R.mipmap.default_load_image)
                    .displayer(
                            new RoundedBitmapDisplayer(
                                    WangApplication.app().getResources()
                                            .getDimensionPixelSize(R.dimen.image_corner_radius)
                            )
                    )
                    .resetViewBeforeLoading(true).build()
    );

    /**
     * Unlike the other presets, this one also shows its placeholder while loading, not only for an
     * empty URI or a failure.
     */
    public static final ImageDisplayOptions DEFAULT_IMAGE = new ImageDisplayOptions(
            buildOptions(R.drawable.default_image).showImageOnLoading(R.drawable.default_image).build()
    );

    public static final ImageDisplayOptions CARD_DEFAULT = new ImageDisplayOptions(
            buildOptions(R.drawable.icon_card_default).build()
    );

    public static final ImageDisplayOptions PAY_RECORD = new ImageDisplayOptions(
            buildOptions(R.drawable.default_pay_record).build()
    );

    private final DisplayImageOptions options;

    /**
     * The size parameter is used as the drawable resource for both the empty-URI and failure
     * cases; every preset starts from this stretched, RGB_565, memory-and-disk cached base.
     */
    private static DisplayImageOptions.Builder buildOptions(int size) {
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(size).showImageOnFail(size);
    }

    private ImageDisplayOptions(DisplayImageOptions options) {
        this.options = options;
    }

    /**
     * Package-private, so only code in this package can reach the wrapped options.
     */
    DisplayImageOptions getOptions() {
        return options;
    }
}
