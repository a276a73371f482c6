/*
 * Draws the scanner overlay: a dimmed mask around a square scan window, corner brackets, a fixed
 * tip above the window, an optional text below it and a scan line moving down the window. The
 * window is recomputed from the size and padding on each layout change, and the line's bounds are
 * set at the same time. computeCameraRect converts that window into camera frame coordinates for
 * the decoder. Each onDraw advances the scan line and schedules the next redraw of the window
 * area, which keeps the animation running.
 */
package com.dortatec.widget.scanqrcode;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dortatec.app.R;

public class ScanView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Rect scanRect = new Rect();
    private final float scanVelocity;
    private final String tipText;
    private final int topTextMargin;
    private final float topTextSize;
    private final int bottomTextMargin;

    private final float bottomTextSize;
    private String bottomText;
    private int cSize;
    private Drawable scanLine;

    /**
     * Current top of the scan line in view coordinates; it starts at the window top and is
     * advanced on every draw.
     */
    private float lineY;

    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Mask colour, stroke width, corner colour and corner length come from the ScanView styled
     * attributes by index, with 0 as the default for each.
     */
    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScanView);
        fillPaint.setColor(a.getColor(3, 0));
        strokePaint.setStrokeWidth(a.getDimensionPixelSize(2, 0));
        strokePaint.setColor(a.getColor(0, 0));
        cSize = a.getDimensionPixelSize(1, 0);
        a.recycle();

        final Resources res = context.getResources();
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        scanLine = ContextCompat.getDrawable(context, R.drawable.ic_scan_line);
        scanVelocity = res.getDimensionPixelSize(R.dimen.scan_view_velocity);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        tipText = res.getString(R.string.tip_scan_qr_code);
        topTextMargin = res.getDimensionPixelSize(R.dimen.scan_view_top_text_margin);
        topTextSize = res.getDimensionPixelSize(R.dimen.scan_view_top_text_size);
        bottomTextMargin = res.getDimensionPixelSize(R.dimen.scan_view_bottom_text_margin);
        bottomTextSize = res.getDimensionPixelSize(R.dimen.scan_view_bottom_text_size);

    }

    /**
     * Only stores the text; it appears on a later onDraw.
     */
    public void setBottomText(String text) {
        if (!TextUtils.equals(bottomText, text)) {
            bottomText = text;
        }
    }

    public Rect computeCameraRect(float cameraWidth, float cameraHeight) {
        float ratioH;
        float ratioV;
        Rect rect;
        // A landscape frame is taken as rotated against the view, so camera x follows view y and
        // camera y follows the mirrored view x. Example: view 1080x1920, frame 1920x1080, window
        // (100,500,980,1380) gives ratios 1 and 1 and the crop (500,100,1380,980).
        if (cameraWidth > cameraHeight) {
            ratioH = cameraWidth / getHeight();
            ratioV = cameraHeight / getWidth();
            rect = new Rect(
                    (int) (scanRect.top * ratioH),
                    (int) ((getWidth() - scanRect.right) * ratioV),
                    (int) (scanRect.bottom * ratioH),
                    (int) ((getWidth() - scanRect.left) * ratioV));
        } else {
            // Same orientation: each axis is scaled independently.
            ratioH = cameraWidth / getWidth();
            ratioV = cameraHeight / getHeight();
            rect = new Rect(
                    (int) (scanRect.left * ratioH),
                    (int) (scanRect.top * ratioV),
                    (int) (scanRect.right * ratioH),
                    (int) (scanRect.bottom * ratioV));
        }
        return rect;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The window and the scan line depend on the view size and padding, so both are rebuilt
        // only when the layout actually changed.
        if (changed) {
            updateScanRect();
            updateScanLineBounds();
        }
    }

    private void updateScanLineBounds() {
        int dWidth = scanLine.getIntrinsicWidth();
        int dHeight = scanLine.getIntrinsicHeight();
        // The line spans the window width and keeps the drawable's aspect ratio; for example a
        // 100x10 drawable in an 880-pixel window is drawn 880x88.
        scanLine.setBounds(0, 0, scanRect.width(), dHeight * scanRect.width() / dWidth);
        // Restart the animation at the window top whenever the window moves.
        lineY = scanRect.top;
    }

    private void updateScanRect() {
        // The window is a square whose side is the width inside the horizontal padding.
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        scanRect.left = getPaddingLeft();
        scanRect.right = scanRect.left + contentWidth;
        // The free vertical space is split in proportion to top and bottom padding; for example
        // height 1920, side 880 and paddings 200/200 give top = 1040 * 200 / 400 = 520.
        scanRect.top = (getHeight() - contentWidth) * getPaddingTop() / (getPaddingTop() + getPaddingBottom());
        scanRect.bottom = scanRect.top + contentWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The mask is drawn first so the corners, texts and line are painted over it.
        drawMask(canvas);
        drawCorners(canvas);
        drawTexts(canvas);
        drawScanLine(canvas);
    }

    private void drawMask(Canvas canvas) {
        // Four rectangles cover everything outside the window: a full-width band above, the left
        // and right strips beside it, and a full-width band below.
        canvas.drawRect(0, 0, getWidth(), scanRect.top, fillPaint);
        canvas.drawRect(0, scanRect.top, scanRect.left, scanRect.bottom, fillPaint);
        canvas.drawRect(scanRect.right, scanRect.top, getWidth(), scanRect.bottom, fillPaint);
        canvas.drawRect(0, scanRect.bottom, getWidth(), getHeight(), fillPaint);
    }

    private void drawCorners(Canvas canvas) {
        // Lines are offset by half the stroke width so the brackets stay inside the window.
        final float hw = strokePaint.getStrokeWidth() / 2;
        final float top = scanRect.top + hw;
        final float bottom = scanRect.bottom - hw;
        final float xOS = scanRect.left + cSize;
        final float xOE = scanRect.right - cSize;

        // Draw corner horizon lines
        canvas.drawLine(scanRect.left, top, xOS, top, strokePaint);
        canvas.drawLine(xOE, top, scanRect.right, top, strokePaint);
        canvas.drawLine(scanRect.left, bottom, xOS, bottom, strokePaint);
        canvas.drawLine(xOE, bottom, scanRect.right, bottom, strokePaint);

        final float left = scanRect.left + hw;
        final float right = scanRect.right - hw;
        final float yOS = scanRect.top + cSize;
        final float yOE = scanRect.bottom - cSize;

        // Draw corner vertical lines
        canvas.drawLine(left, scanRect.top, left, yOS, strokePaint);
        canvas.drawLine(left, yOE, left, scanRect.bottom, strokePaint);
        canvas.drawLine(right, scanRect.top, right, yOS, strokePaint);
        canvas.drawLine(right, yOE, right, scanRect.bottom, strokePaint);
    }

    private void drawTexts(Canvas canvas) {
        textPaint.setTextSize(topTextSize);
        // The tip is centred horizontally, with its baseline topTextMargin above the window.
        canvas.drawText(tipText, getWidth() / 2, scanRect.top - topTextMargin, textPaint);
        final String text = bottomText;
        if (!TextUtils.isEmpty(text)) {
            textPaint.setTextSize(bottomTextSize);
            // ascent is negative, so subtracting it puts the top of the text about
            // bottomTextMargin below the window.
            float baseline = scanRect.bottom + bottomTextMargin - textPaint.ascent();
            canvas.drawText(text, getWidth() / 2, baseline, textPaint);
        }
    }

    private void drawScanLine(Canvas canvas) {
        lineY += scanVelocity;
        // When the line's bottom edge would pass the window bottom, it jumps back to the window
        // top.
        if ((lineY + scanLine.getBounds().height()) > scanRect.bottom) {
            lineY = scanRect.top;
        }
        canvas.save();
        canvas.translate(scanRect.left, lineY);
        scanLine.draw(canvas);
        canvas.restore();

        // Redrawing only the window area after 12 ms continues the animation.
        postInvalidateDelayed(12, scanRect.left, scanRect.top, scanRect.right, scanRect.bottom);
    }
}
