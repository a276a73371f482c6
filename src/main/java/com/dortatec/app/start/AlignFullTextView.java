/*
 * Draws its text with the letters spread out so the line fills the view's full width, replacing
 * the normal text drawing.
 */
package com.dortatec.app.start;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

public class AlignFullTextView extends AppCompatTextView {

    public AlignFullTextView(Context context) {
        super(context);
    }

    public AlignFullTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignFullTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        TextPaint paint = getPaint();
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        float textLen = paint.measureText(text);
        float startX = 0;
        // top is negative, so negating it puts the baseline where the tallest glyph touches y=0.
        float startY = -paint.getFontMetrics().top;
        // 将剩余宽度平均分配到字符之间，使文字两端对齐
        float intervalWidth = (getWidth() - textLen) / (text.length() - 1);
        // Example: a width of 100 and the text "ABC" with each letter 10 wide gives textLen 30 and
        // an interval of 35, so the letters land at x 0, 45 and 90, the last ending at 100. Empty
        // text draws nothing.
        for (int i = 0; i < text.length(); i++) {
            String s = String.valueOf(text.charAt(i));
            canvas.drawText(s, startX, startY, paint);
            startX += paint.measureText(s) + intervalWidth;
        }
    }
}
