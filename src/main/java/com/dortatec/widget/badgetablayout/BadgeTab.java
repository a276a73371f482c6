/*
 * A centered text view that paints a BadgeDrawable just right of its own text and passes badge
 * styling on to that drawable.
 */
package com.dortatec.widget.badgetablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

public class BadgeTab extends AppCompatTextView {

    private final BadgeDrawable badge = new BadgeDrawable();

    private int index;
    private int badgeMargin;

    public BadgeTab(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * No Drawable callback is set on the badge here, so the view invalidates itself to show new
     * text. The other setters show up on the next redraw.
     */
    public void setBadgeText(String text) {
        badge.setText(text);
        invalidate();
    }

    public void setBadgeColor(int color) {
        badge.setBackgroundColor(color);
    }

    public void setBadgeMargin(int margin) {
        this.badgeMargin = margin;
    }

    public void setBadgeOffset(float offsetX, float offsetY) {
        badge.setPadding(offsetX, offsetY);
    }

    public void setBadgeRadius(float radius) {
        badge.setRadius(radius);
    }

    public void setBadgeTextColor(int color) {
        badge.setTextColor(color);
    }

    public void setBadgeTextSize(float size) {
        badge.setTextSize(size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final String text = getText().toString();
        final float width = getPaint().measureText(text);

        canvas.save();
        // Half of the text width plus the view width is where centered text ends, so text 40 in a
        // view 100 wide gives 70. The margin is then added, and the badge is centered vertically.
        canvas.translate((width + getWidth()) / 2 + badgeMargin, (getHeight() - badge.getIntrinsicHeight()) / 2);
        badge.draw(canvas);
        canvas.restore();
    }
}
