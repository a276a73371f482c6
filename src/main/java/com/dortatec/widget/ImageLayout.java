/*
 * Wraps an ImageView with a progress bar and loads a URL into it through ImageLoaderHelper. The
 * inner listener shows the spinner while loading, shows a message when loading fails, and lets a
 * tap retry the load. setImageUrl stores the URL and options, and reload reuses them later. The
 * listener sets the imageLoaded flag and the clickability that the click handler checks. An
 * optional width:height ratio set through setRatio replaces the measured height.
 */
package com.dortatec.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.dortatec.app.R;
import com.dortatec.app.support.ErrorLogger;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.imageloader.ImageDisplayOptions;
import com.dortatec.imageloader.ImageLoaderHelper;

import java.io.FileNotFoundException;

/**
 * 基于 {@link ImageView} 的封装，实现点击重新加载、图片加载进度显示、加载错误提示等功能
 */
public class ImageLayout extends RelativeLayout {
    private ImageView imageView;
    private ProgressBar progressBar;
    /**
     * One listener instance is reused for every load, so callbacks from any load update the same
     * progress bar and flags.
     */
    private ImageLoadListener imageListener = new ImageLoadListener();
    private String imageUrl;
    private ImageDisplayOptions imageOptions = ImageDisplayOptions.DEFAULT_IMAGE;
    /**
     * Becomes true when a load completes; while it is false, a tap retries the load if a URL is
     * set.
     */
    private boolean imageLoaded = false;
    /**
     * Zero in either field turns off ratio sizing in onMeasure.
     */
    private int ratioWidth, ratioHeight;

    public ImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public ImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 图片比例设置（宽:高）
     */
    public void setRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    /**
     * Measures once normally, then, if a ratio is set, measures again with an exact height taken
     * from the width size. For a 3:2 ratio and a 300px width the height is 300 * 2 / 3 = 200px,
     * and integer division drops any fraction.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratioWidth != 0 && ratioHeight != 0) {
            int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
            int measureHeight = measureWidth * ratioHeight / ratioWidth;
            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
        }
    }

    /**
     * Copies only the width and height of the new params onto the inner ImageView, using fresh
     * RelativeLayout params, so margins and rules in the given params do not reach it.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        LayoutParams imageParams = new LayoutParams(params.width, params.height);
        imageView.setLayoutParams(imageParams);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_image_bix, this);
        imageView = (ImageView) findViewById(R.id.image);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        // Setting this listener makes the layout clickable; the retry runs only before a
        // successful load and only when a URL has been set.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isImageLoaded() && hasImageUrl()) reload();
            }
        });
    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }

    public boolean hasImageUrl() {
        return !TextUtils.isEmpty(imageUrl);
    }

    /**
     * 重新加载图片
     */
    public void reload() {
        // Passing null options keeps the options from the last setImageUrl call.
        setImageUrl(imageUrl, null);
    }

    /**
     * 加载图片
     */
    public void setImageUrl(String imageUrl, ImageDisplayOptions options) {
        this.imageUrl = imageUrl;
        if (options != null) this.imageOptions = options;

        ImageLoaderHelper.display(imageUrl, imageView, imageOptions, imageListener);
    }

    /**
     * 图片加载回调接口
     */
    class ImageLoadListener extends com.dortatec.imageloader.ImageLoadListener {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            progressBar.setVisibility(VISIBLE);
        }

        /**
         * Picks a message from the failure type and reports decoding and unknown failures to
         * ErrorLogger with the URI and cause.
         */
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            progressBar.setVisibility(GONE);
            String message;
            boolean showRetry = true;//是否显示“尝试重新加载”
            switch (failReason.getType()) {
                case IO_ERROR:
                    // A missing file is treated as permanent, so the retry hint is left off.
                    if (failReason.getCause() instanceof FileNotFoundException) {
                        message = "图片资源不存在";
                        showRetry = false;
                    } else {
                        message = "网络异常";
                    }
                    break;
                case DECODING_ERROR:
                    message = "图片解码失败";
                    ErrorLogger.report(new Exception("图片解码失败：" + imageUri + failReason.getType().name(), failReason
                            .getCause()));
                    break;
                case NETWORK_DENIED:
                    message = "无网络权限或网络异常";
                    break;
                case OUT_OF_MEMORY:
                    message = "内存不足";
                    break;
                case UNKNOWN:
                default:
                    message = "未知错误";
                    // 未知错误
                    ErrorLogger.report(new Exception("加载失败：" + imageUri + failReason.getType().name(), failReason.getCause()));
            }

            MessageProxy.showMessage(getContext(), message + (showRetry ? "，点击尝试重新加载" : ""));
            // showRetry is false only for the missing-file case, so after that failure a tap no
            // longer triggers a retry.
            ImageLayout.this.setClickable(showRetry);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            progressBar.setVisibility(GONE);
            imageLoaded = true;
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            progressBar.setVisibility(GONE);
        }
    }
}
