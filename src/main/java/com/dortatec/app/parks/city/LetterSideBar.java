/*
 * Draws a vertical column of letters and reports which row a touch falls on. setLetters copies the
 * list and requests layout; onMeasure sizes the view to the widest letter and one row per letter.
 * onDraw and onTouchEvent use the same row height, text height plus DP_SPACE, so drawn rows and
 * touch indices line up.
 */
package com.dortatec.app.parks.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class LetterSideBar extends AppCompatTextView {
    /**
     * Used as raw pixels between rows and once more at the bottom; not scaled by screen density.
     */
    private final static int DP_SPACE = 5;
    /**
     * Filled by copying in setLetters, so later changes to the caller's list do not reach the bar.
     */
    private final List<String> letters = new ArrayList<>();
    private OnLetterTouchedListener touchListener;

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLetters(List<String> letters) {
        this.letters.clear();
        if (null != letters) {
            this.letters.addAll(letters);
        }
        // The letter count sets the height, so a new list needs a new measure pass.
        requestLayout();
    }

    public void setOnLetterTouchedListener(OnLetterTouchedListener listener) {
        this.touchListener = listener;
    }

    /**
     * Discards any text, so the view shows only the letters drawn in onDraw.
     */
    @Deprecated
    @Override
    public void setText(CharSequence text, BufferType type) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Paint paint = getPaint();
        int maxLetterWidth = 0;
        // 计算最宽的宽度
        for (String letter : letters) {
            final int letterWidth = (int) paint.measureText(letter);
            if (letterWidth > maxLetterWidth) {
                maxLetterWidth = letterWidth;
            }
        }

        int width = maxLetterWidth + getPaddingLeft() + getPaddingRight();

        final int count = letters.size();
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Row height: ascent -20 and descent 5 give ceil(25) + 5 = 30.
        final int height = (int) (Math.ceil(fontMetrics.descent - fontMetrics.ascent) + DP_SPACE);

        // With 3 letters and 30 px rows: 90 + 5 plus top and bottom padding.
        setMeasuredDimension(width, count * height + DP_SPACE + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getWidth();
        final Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        final int letterHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

        int topLine = getPaddingTop();
        for (String letter : letters) {
            final float letterWidth = paint.measureText(letter);
            final float x = (width - letterWidth) / 2;
            // Advancing before drawing puts each baseline at the bottom of its row.
            topLine += letterHeight + DP_SPACE;

            canvas.drawText(letter, x, topLine, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != touchListener) {
            float y = event.getY() - getPaddingTop() - 2; // 减去顶部2个像素的偏移
            final Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
            final int letterHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent) + DP_SPACE;
            // A touch at y 70 with no top padding and 30 px rows gives (70 - 2) / 30 = 2, the
            // third letter; the index is not clamped to the letter count.
            final int targetPosition = (int) (y / letterHeight);
            touchListener.onTouchPosition(targetPosition);
        }
        // Consumes every touch, so dragging keeps reporting rows as the finger moves.
        return true;
    }

    interface OnLetterTouchedListener {
        void onTouchPosition(int position);
    }
}
