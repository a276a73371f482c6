/*
 * Draws a horizontal step progress bar: one numbered circle per step with its label underneath,
 * and lines joining neighbouring circles. Steps are given as a list of labels. The current step is
 * a 1-based index clamped to that list, and both setters trigger a redraw. Colors and sizes come
 * from the StepView styled attributes, with the StepView style as the default. A single Paint is
 * reconfigured in turn for each circle, number, label and line.
 */
package com.dortatec.app.vehicle.bind;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dortatec.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定车辆步骤进度显示
 */
public class StepView extends View {

    private List<String> steps = new ArrayList<>();
    private Paint paint;

    /**
     * currentStep is 1-based; radius values are in pixels.
     */
    private int activeColor, inactiveColor, highlightColor,
            circleRadius, strokeWidth, lineWidth, textSize, textPadding, currentStep = 1;

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by position in the R.styleable.StepView array, so each numeric index
        // must match the order of attributes in that array.
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.StepView, 0, R.style.StepView);
        activeColor = a.getColor(0, 0);
        inactiveColor = a.getColor(6, 0);
        highlightColor = a.getColor(4, 0);
        circleRadius = a.getDimensionPixelSize(2, 0);
        strokeWidth = a.getDimensionPixelSize(5, 0);
        lineWidth = a.getDimensionPixelSize(3, 0);
        textSize = a.getDimensionPixelSize(7, 0);
        textPadding = a.getDimensionPixelSize(1, 0);
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSteps(List<String> stepList) {
        steps.clear();
        if (stepList != null) {
            steps.addAll(stepList);
        }
        // A new list always resets the indicator to the first step.
        setCurrentStep(1);
    }

    public void setCurrentStep(int current) {
        int stepValue;
        // Clamps to 1..steps.size(): 0 becomes 1, and 5 with three steps becomes 3. With an empty
        // list, 1 becomes 0, so no step is active.
        if (current < 1) {
            stepValue = 1;
        } else if (current > steps.size()) {
            stepValue = steps.size();
        } else {
            stepValue = current;
        }
        this.currentStep = stepValue;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightValue;
        // With wrap_content the height is the padding, plus the outer circle diameter, plus
        // textPadding, plus one text line. The width always takes the given size.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightValue = getPaddingTop() + getPaddingBottom()
                    + (circleRadius + strokeWidth) * 2
                    + textPadding
                    + (int) Math.ceil(paint.descent() - paint.ascent());
        } else {
            heightValue = heightSize;
        }
        setMeasuredDimension(widthSize, heightValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int stepCount = steps.size();
        if (stepCount == 0) {
            return;
        }
        final int width = getWidth();
        final float top = paint.ascent();
        final float bottom = paint.descent();
        // "diameter" is the text line height, not a circle size.
        final int diameter = (int) Math.ceil(bottom - top);
        // Offset that centres the number's text on cy: ascent -28 and descent 8 give -(-20)/2 =
        // 10, so the baseline sits at cy + 10.
        final int textHeight = -(int) (top + bottom) / 2;
        final int radius = circleRadius + strokeWidth;

        // 左右边留出半格
        final int y = getPaddingTop() + radius;
        // Each step gets an equal slot. With width 600 and 3 steps, gap is 200 and the circle
        // centres are at 100, 300 and 500.
        final int gap = width / stepCount;

        // 绘制各步骤
        for (int i = 1; i <= stepCount; i++) {
            drawStep(canvas, i, textHeight, diameter, radius, gap * i - gap / 2, y);
        }

        // 中间的连接线
        int center = gap / 2, margin = center - radius;
        for (int i = 1; i < stepCount; i++) {
            final int step = gap * i;
            drawLine(canvas, step - margin, step + margin, y);
        }
    }

    /**
     * 绘制每一个圆圈和文阶段说明
     *
     * @param canvas     画布
     * @param step       步骤
     * @param textHeight 数字文字的基线偏移
     * @param diameter   文字行高
     * @param radius     圆形半径
     * @param cx         中心点坐标 X
     * @param cy         显示坐标 Y
     */
    private void drawStep(Canvas canvas, int step, int textHeight, int diameter, int radius, int cx, int cy) {
        final String label = steps.get(step - 1);
        final boolean active = step == currentStep;
        if (active) {
            // The ring's stroke is centred at circleRadius + strokeWidth/2, so its outer edge
            // reaches radius, the same size as an inactive filled circle.
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(activeColor);
            canvas.drawCircle(cx, cy, circleRadius + strokeWidth / 2, paint);
            paint.setColor(highlightColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, circleRadius, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(activeColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }

        // 步骤数字
        paint.setFakeBoldText(true);
        // Bold is switched off after the number so the label below is drawn in normal weight.
        paint.setColor(Color.WHITE);
        canvas.drawText(String.valueOf(step), cx, cy + textHeight, paint);
        paint.setFakeBoldText(false);

        // 步骤文字
        paint.setColor(active ? highlightColor : inactiveColor);
        // The label's baseline sits below the circle, past textPadding, plus half a text line.
        canvas.drawText(label, cx, cy + radius + textPadding + diameter / 2, paint);
    }

    /**
     * 两端连接横线
     *
     * @param canvas 画布
     * @param startX 开始位置 X
     * @param endX   结束位置 X
     * @param y      开始位置 Y
     */
    private void drawLine(Canvas canvas, int startX, int endX, int y) {
        // Color and stroke width are set here because drawStep leaves the paint configured for
        // text.
        paint.setColor(activeColor);
        paint.setStrokeWidth(lineWidth);
        canvas.drawLine(startX, y, endX, y, paint);
    }

}
