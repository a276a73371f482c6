/*
 * One certificate-type slot that shows a placeholder, a local file being uploaded, or the uploaded
 * server image. Clicks turn into pick, delete or retry requests to an UploadListener, and each
 * kind is allowed only in one state. While attached, the view subscribes to UploadBus and reacts
 * only to events whose type is the same reference as its own. setState is the single place that
 * switches the visibility of the placeholder, image and progress text. The file and url fields
 * hold the last local file and the server URL.
 */
package com.dortatec.app.parkingmarket.cardmall.apply.upload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatec.api.service.parkingmarket.objects.CertificateImage;
import com.dortatec.api.service.parkingmarket.objects.CertificateType;
import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.cardmall.apply.UploadProgress;
import com.dortatec.app.parkingmarket.cardmall.apply.event.UploadBus;
import com.dortatec.app.parkingmarket.cardmall.apply.event.UploadFailureEvent;
import com.dortatec.app.parkingmarket.cardmall.apply.event.UploadStartEvent;
import com.dortatec.app.parkingmarket.cardmall.apply.event.UploadSuccessEvent;
import com.dortatec.imageloader.ImageLoaderHelper;
import com.squareup.otto.Subscribe;

import java.io.File;

/**
 * 用于上传文件的View。
 * <p/>
 * State: 1. 未选择或者删除图片后{ clickToUpload(show), imageView(gone), uploadProgress(gone)}
 * state: 2. 上传中{ clickToUpload(show), imageView(show), uploadProgress(show)}
 * state: 3. 上传失败{ clickToUpload(show), imageView(show), uploadProgress(show)}
 * state: 4. {已选择图片、上传完成} { clickToUpload(gone), imageView(show), uploadProgress(gone)}
 */
public class UploadImageView extends LinearLayout {
    /**
     * STATE_NONE is only the initial value. Because it differs from every real state, the first
     * setState call is never skipped by the equality check.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_NOT_PICKED = 1;
    private static final int STATE_UPLOADING = 2;
    private static final int STATE_FAILURE = 3;
    private static final int STATE_UPLOAD_SUCCESS = 4;

    private int state = STATE_NONE;

    private RelativeLayout imageLayout;
    private ImageView imageView;
    private TextView clickToUpload;
    private TextView uploadProgress;
    private TextView typeText;

    private UploadListener uploadListener;
    private CertificateType type;
    /**
     * Last local file shown. Retry uploads it, and the delete confirm falls back to its path when
     * url is empty.
     */
    private File file;
    /**
     * Server URL. It is set by setCertificateImage or on upload success, cleared by clearImage,
     * and read by UploadActivity.finish.
     */
    private String url;

    public UploadImageView(Context context) {
        this(context, null);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this layout, so the findViewById calls below search this view's own
        // children.
        inflate(context, R.layout.view_upload, this);
        setOrientation(LinearLayout.VERTICAL);

        imageLayout = (RelativeLayout) findViewById(R.id.image_layout);
        clickToUpload = (TextView) findViewById(R.id.click_to_upload);
        imageView = (ImageView) findViewById(R.id.image);
        uploadProgress = (TextView) findViewById(R.id.upload_progress);
        typeText = (TextView) findViewById(R.id.type);

        // The image area asks for a pick only in the not-picked state. During upload or failure,
        // clicks fall to the image or the progress text instead.
        imageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_NOT_PICKED && UploadImageView.this.uploadListener != null) {
                    UploadImageView.this.uploadListener.onPickRequested(UploadImageView.this);
                }
            }
        });

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete is offered only after a successful upload, so a photo still uploading
                // cannot be deleted.
                if (state == STATE_UPLOAD_SUCCESS && UploadImageView.this.uploadListener != null) {
                    UploadImageView.this.uploadListener.onDeleteRequested(UploadImageView.this);
                }
            }
        });

        uploadProgress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress text becomes a retry button only after failure. Its text is then
                // the tap-to-retry tip that onUploadFailure sets.
                if (state == STATE_FAILURE && UploadImageView.this.uploadListener != null) {
                    // 文件仍存在时重新上传。
                    if (null != file && file.exists()) {
                        UploadImageView.this.uploadListener.onRetryRequested(UploadImageView.this);
                    } else {
                        // 如果文件不存在了，那么就变为未选择图片状态。
                        file = null;
                        setState(STATE_NOT_PICKED);
                    }
                }
            }
        });
    }

    /**
     * Implemented by the host. The view never changes its own state in response to these calls;
     * the host must call setChooseImageFile or clearImage afterwards.
     */
    interface UploadListener {
        void onPickRequested(UploadImageView view);

        void onDeleteRequested(UploadImageView view);

        void onRetryRequested(UploadImageView view);
    }

    public void setUploadListener(UploadListener l) {
        this.uploadListener = l;
    }

    public void setState(int state) {
        // A repeated state, such as many progress events while uploading, returns early and
        // touches no visibility.
        if (this.state == state) {
            return;
        }
        this.state = state;

        switch (state) {
            case STATE_NOT_PICKED: {
                clickToUpload.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                uploadProgress.setVisibility(GONE);
                break;
            }
            // Covers uploading, failure and success. The image is shown in all three, and the
            // progress and placeholder text only while uploading or after failure.
            default: {
                imageView.setVisibility(VISIBLE);
                if (state == STATE_UPLOAD_SUCCESS) {
                    uploadProgress.setVisibility(GONE);
                    clickToUpload.setVisibility(GONE);
                } else {
                    uploadProgress.setVisibility(VISIBLE);
                    clickToUpload.setVisibility(VISIBLE);
                }
            }
        }
    }

    public CertificateType getType() {
        return type;
    }

    public void setCertificateImage(CertificateImage certificateImage) {
        type = certificateImage.type;
        // With a null type the label and icon are left untouched, and the view then matches only
        // events whose type is also null.
        if (null != type) {
            typeText.setText(type.textId);
            clickToUpload.setCompoundDrawablesWithIntrinsicBounds(0, type.drawableId, 0, 0);
        }

        // An empty URL starts the slot as not picked. Any other URL is loaded and treated as an
        // already finished upload.
        if (TextUtils.isEmpty(certificateImage.url)) {
            setState(STATE_NOT_PICKED);
        } else {
            loadRemoteImage(certificateImage.url);
            setState(STATE_UPLOAD_SUCCESS);
        }
    }

    private void loadRemoteImage(String url) {
        this.url = url;
        ImageLoaderHelper.display(url, imageView);
    }

    public void setChooseImageFile(File file) {
        this.file = file;
        // Uri.fromFile turns the path into a file URI string so ImageLoaderHelper can load it like
        // a remote URL.
        ImageLoaderHelper.display(Uri.fromFile(file).toString(), imageView);
        setState(STATE_UPLOADING);
    }

    public File getFile() {
        return file;
    }

    public String getUrl() {
        return url;
    }

    public void clearImage() {
        // The file field is kept. Only url is cleared, so finish reports null for this slot.
        url = null;
        imageView.setImageDrawable(null);
        setState(STATE_NOT_PICKED);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering posts a ViewAttachedEvent with this view's type. UploadActivity calls
        // setCertificateImage before addView, so the type is set by the time the view is attached.
        UploadBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops bus events from reaching a view that is no longer shown.
        UploadBus.unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onStartUpload(UploadStartEvent event) {
        // The type is compared by reference, so an event reaches only the slot holding the same
        // type instance.
        if (event.type == type) {
            setState(STATE_UPLOADING);
            setUploadProgress(0);
        }
    }

    @Subscribe
    public void onUploadProgressUpdate(UploadProgress event) {
        if (event.certificateType == type) {
            setState(STATE_UPLOADING);
            // Each progress event reloads the event's file and also overwrites the file field, so
            // a later retry uses this file.
            showLocalImage(event.file);
            // The percentage is uploadedBytes * 100 / totalBytes. For example, 512 of 2048 bytes
            // gives 25.
            setUploadProgress((int) (event.uploadedBytes * 100 / event.totalBytes));
        }
    }

    // 在服务端返回URL回来后，按照URL去更新图片。
    @Subscribe
    public void onUploadSuccess(UploadSuccessEvent event) {
        if (event.type == type) {
            // URL变化时才重新加载图片。
            if (!TextUtils.equals(url, event.url)) {
                url = event.url;
                ImageLoaderHelper.display(url, imageView);
            }

            // The state is set even when the URL is unchanged, which hides the progress text and
            // placeholder.
            setState(STATE_UPLOAD_SUCCESS);
        }
    }

    @Subscribe
    public void onUploadFailure(UploadFailureEvent event) {
        if (event.type == type) {
            // setState comes before setText so the progress text is visible when it changes to the
            // tap-to-retry tip.
            showLocalImage(event.file);
            setState(STATE_FAILURE);
            uploadProgress.setText(R.string.tip_upload_failed_click_to_upload);
        }
    }

    /**
     * Also stores the file, so the retry click checks exists() on the file from the latest event.
     */
    private void showLocalImage(File file) {
        this.file = file;
        ImageLoaderHelper.display(Uri.fromFile(this.file).toString(), imageView);
    }

    private void setUploadProgress(int progress) {
        // Formats the integer percentage into the format_image_upload_progress string resource.
        uploadProgress.setText(getResources().getString(R.string.format_image_upload_progress, progress));
    }
}
