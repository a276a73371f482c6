/*
 * Draws the image, then dims everything outside the kept area and outlines that area once one is
 * set. setKeptArea stores a rectangle in bitmap pixels and requests a redraw, and onDraw maps it
 * into view coordinates on every draw.
 */
package com.dortatec.widget.clipimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 裁剪框：图片之上框出裁剪后保留的部分，框外变暗.
 */
public class ClipFrameView extends ImageView {

    private final Paint shade = new Paint();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF kept = new RectF();
    private Rect keptArea;

    public ClipFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        // The stroke width is given in dp, so at density 3 the line is 6 pixels wide.
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * 保留的部分，以图片的像素计.
     */
    void setKeptArea(Rect keptArea) {
        this.keptArea = keptArea;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (keptArea == null) {
            return;
        }
        kept.set(keptArea);
        // The image matrix maps bitmap pixels into the content area, which begins after the
        // padding, so the padding offset is added next.
        getImageMatrix().mapRect(kept);
        kept.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(0, 0, getWidth(), kept.top, shade);
        canvas.drawRect(0, kept.bottom, getWidth(), getHeight(), shade);
        // The side strips span only kept.top to kept.bottom, so the four strips cover the outside
        // exactly once, with no overlap at the corners.
        canvas.drawRect(0, kept.top, kept.left, kept.bottom, shade);
        canvas.drawRect(kept.right, kept.top, getWidth(), kept.bottom, shade);
        canvas.drawRect(kept, frame);
    }
}
