/*
 * Abstract base for image-load callbacks, inheriting the library listener's empty default
 * handlers.
 */
package com.dortatec.imageloader;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public abstract class ImageLoadListener extends SimpleImageLoadingListener {
}
