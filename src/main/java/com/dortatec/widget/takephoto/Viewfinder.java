/*
 * Draws a full-width viewfinder frame whose height follows a width:height ratio from XML
 * attributes, centred vertically. The strips above and below are filled with a mask colour, and an
 * optional caption sits in the lower strip. onLayout computes the frame rectangle and onDraw
 * paints from it, so getBorder only holds real values after layout.
 */
package com.dortatec.widget.takephoto;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dortatec.app.R;

/**
 * 拍照摄像时的取景框.
 */
public class Viewfinder extends View {
  /**
   * left stays 0 while onLayout sets the other edges. getBorder hands out this same instance, so
   * callers see later layout changes.
   */
  private Rect border = new Rect();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final int maskColor;

  private final int aspectWidth;
  private final int aspectHeight;

  private final String text;

  public Viewfinder(Context context, AttributeSet attrs) {
    super(context, attrs);

    paint.setColor(Color.WHITE);

    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Viewfinder);
    // Attributes are read by index into the Viewfinder styleable: 0 aspect width, 3 aspect height,
    // 1 text, 2 text size. The indices therefore follow that styleable's attribute order. Missing
    // ratios default to 1, a square frame, and the text size defaults to 24 px.
    this.aspectHeight = array.getInteger(3, 1);
    this.aspectWidth = array.getInteger(0, 1);
    this.text = array.getString(1);
    this.paint.setTextSize(array.getDimensionPixelSize(2, 24));
    array.recycle();

    paint.setDither(true);
    maskColor = ResourcesCompat.getColor(getResources(), R.color.verify_mask, context.getTheme());
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    final int width = getWidth();
    final int height = getHeight();
    // Multiplying before dividing keeps integer precision, e.g. width 1080, aspectWidth 4,
    // aspectHeight 3 gives 810.
    final int scanHeight = aspectHeight * width / aspectWidth;

    border.right = width;
    // With height 1920 and scanHeight 810, top is 555 and bottom is 1365. A frame taller than the
    // view gives a negative top.
    border.top = (height - scanHeight) / 2;
    border.bottom = border.top + scanHeight;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    final int width = getWidth();
    final int height = getHeight();

    paint.setColor(maskColor);
    paint.setStyle(Paint.Style.FILL);
    canvas.drawRect(0, 0, width, border.top, paint);
    canvas.drawRect(0, border.bottom, width, height, paint);

    // The colour is reset after the mask fill, and the stroke style makes the next rectangle an
    // outline only.
    paint.setColor(0xffffffff);
    paint.setStrokeWidth(1);
    paint.setStyle(Paint.Style.STROKE);
    canvas.drawRect(border.left, border.top, border.right, border.bottom, paint);

    if (null != text) {
      final float textWidth = paint.measureText(text);

      final float x = (width - textWidth) / 2.F;
      final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
      final float textHeight = fontMetrics.descent - fontMetrics.ascent;
      // y is a text baseline. The lower strip has roughly the same height as top, so bottom plus
      // top/2 is its middle, then the baseline is lifted by half the text height. For example, top
      // 555 and bottom 1365 give 1365 + 277, minus half the text height.
      final float y = border.bottom + border.top / 2 - textHeight / 2;

      // Switches back to fill so the caption is drawn solid rather than outlined.
      paint.setStyle(Paint.Style.FILL);
      canvas.drawText(text, x, y, paint);
    }
  }

  /**
   * 从layout测量之后获得的矩形.
   *
   * @return 取景框矩形
   */
  public Rect getBorder() {
    return border;
  }
}
