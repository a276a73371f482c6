/*
 * Shows a picture from a source path under its crop frame, and on confirm writes the cropped part
 * as a JPEG to an output path. Callers fill a Builder, whose extras become the launch intent, and
 * onCreate decodes the source. The frame and clip() both take their rectangle from keptArea(),
 * which recomputes it from the same extras each time, so the frame shows exactly what is written.
 * A successful clip returns the output path under the output key, and Result.fromIntent reads it
 * back.
 */
package com.dortatec.widget.clipimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.app.support.ErrorLogger;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.BaseActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片：从源图片中间截取给定宽高比的最大区域，按最大宽度缩小后保存到输出路径。
 */
public class ClipImageActivity extends BaseActivity {

    private static final String EXTRA_SOURCE = "source-path";
    private static final String EXTRA_OUTPUT = "output-path";
    private static final String EXTRA_ASPECT_X = "aspect-x";
    private static final String EXTRA_ASPECT_Y = "aspect-y";
    private static final String EXTRA_MAX_WIDTH = "max-width";
    private static final String EXTRA_TOOLBAR_COLOR = "toolbar-color";
    private static final String EXTRA_TIP = "tip";

    /**
     * Decoded once in onCreate. When decoding fails, onCreate returns before wiring the buttons,
     * so clip() and keptArea() only run with a bitmap.
     */
    private Bitmap source;

    public static Builder prepare() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        final Intent intent = getIntent();
        final ActionBar actionBar = getSupportActionBar();
        // The hasExtra check means a missing colour leaves the bar as the theme draws it, instead
        // of applying the default 0.
        if (actionBar != null && intent.hasExtra(EXTRA_TOOLBAR_COLOR)) {
            actionBar.setBackgroundDrawable(new ColorDrawable(intent.getIntExtra(EXTRA_TOOLBAR_COLOR, 0)));
        }
        ((TextView) findViewById(R.id.tip)).setText(intent.getStringExtra(EXTRA_TIP));

        source = BitmapFactory.decodeFile(intent.getStringExtra(EXTRA_SOURCE));
        if (source == null) {
            MessageProxy.showError(this, R.string.msg_choose_picture_failed);
            finish();
            return;
        }
        final ClipFrameView image = (ClipFrameView) findViewById(R.id.image);
        image.setImageBitmap(source);
        image.setKeptArea(keptArea());
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });
    }

    /**
     * The largest centred area of the given aspect that fits in the source: the part that clip()
     * keeps and the frame shows.
     */
    private Rect keptArea() {
        final Intent intent = getIntent();
        // Aspects below 1 become 1, which keeps the divisions below from dividing by zero.
        final int aspectX = Math.max(1, intent.getIntExtra(EXTRA_ASPECT_X, 1));
        final int aspectY = Math.max(1, intent.getIntExtra(EXTRA_ASPECT_Y, 1));
        int width = source.getWidth();
        // Integer division truncates. At 1:1, a 4000x3000 source first gives height 4000, which is
        // too tall, so height becomes 3000 and width 3000, centred at left 500, top 0. At 16:9 the
        // height is 2250, so the area sits at left 0, top 375.
        int height = width * aspectY / aspectX;
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * aspectX / aspectY;
        }
        final int left = (source.getWidth() - width) / 2;
        final int top = (source.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    void clip() {
        final Intent intent = getIntent();
        final int maxWidth = intent.getIntExtra(EXTRA_MAX_WIDTH, 0);
        final Rect kept = keptArea();
        Bitmap clipped = Bitmap.createBitmap(source, kept.left, kept.top, kept.width(), kept.height());
        // A max width of 0 (the default) or less turns scaling off. Height keeps the ratio, so a
        // 3000x2000 area at max width 1200 becomes 1200x800.
        if (maxWidth > 0 && kept.width() > maxWidth) {
            clipped = Bitmap.createScaledBitmap(clipped, maxWidth, kept.height() * maxWidth / kept.width(), true);
        }
        final String output = intent.getStringExtra(EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output)) {
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The result is set only after compress returns without an exception. On IOException
            // none is set, so the caller gets the activity's default cancelled result.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT, output));
        } catch (IOException e) {
            ErrorLogger.log(e);
            MessageProxy.showError(this, R.string.msg_choose_picture_failed);
        }
        // Runs on success and failure alike, so the screen closes after a single confirm either
        // way.
        finish();
    }

    /**
     * 裁剪参数.
     */
    public static class Builder {
        /**
         * Holds only the extras a caller sets; each read in the activity supplies its own default
         * when one is missing.
         */
        private final Bundle extras = new Bundle();

        public Builder setAspectX(int aspectX) {
            extras.putInt(EXTRA_ASPECT_X, aspectX);
            return this;
        }

        public Builder setAspectY(int aspectY) {
            extras.putInt(EXTRA_ASPECT_Y, aspectY);
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            extras.putInt(EXTRA_MAX_WIDTH, maxWidth);
            return this;
        }

        public Builder setSourcePath(String sourcePath) {
            extras.putString(EXTRA_SOURCE, sourcePath);
            return this;
        }

        public Builder setOutputPath(String outputPath) {
            extras.putString(EXTRA_OUTPUT, outputPath);
            return this;
        }

        public Builder setToolbarColor(int color) {
            extras.putInt(EXTRA_TOOLBAR_COLOR, color);
            return this;
        }

        public Builder setTip(String tip) {
            extras.putString(EXTRA_TIP, tip);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, ClipImageActivity.class).putExtras(extras), requestCode);
        }

        public void start(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(new Intent(fragment.getContext(), ClipImageActivity.class).putExtras(extras), requestCode);
        }
    }

    /**
     * 裁剪结果.
     */
    public static class Result {
        private final String path;

        private Result(String path) {
            this.path = path;
        }

        public static Result fromIntent(Intent data) {
            // Null data, which this activity returns when it finishes without setting a result,
            // yields a null path.
            return new Result(data == null ? null : data.getStringExtra(EXTRA_OUTPUT));
        }

        public String getPath() {
            return path;
        }
    }
}
