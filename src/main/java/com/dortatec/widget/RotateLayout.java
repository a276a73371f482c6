/*
 * A square FrameLayout that stacks two full-size images and can spin either of them around its
 * centre forever. The first image turns clockwise and the second counter-clockwise, both at a
 * linear pace. Every onMeasure forces the view square, rebuilds both animations around the new
 * centre, and tries to start them. The animating flag lets them start only once until
 * clearAnimation resets it. Set both images and the cycle time before the first measure pass.
 */
package com.dortatec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class RotateLayout extends FrameLayout {

    private ImageView firstImage, secondImage;
    private RotateAnimation firstAnimation, secondAnimation;
    /**
     * This is the duration in milliseconds of one full turn. It stays 0 if setCycleTime is never
     * called.
     */
    private int cycleTime;
    /**
     * The animating flag keeps startAnimations from restarting the spin on each measure pass.
     */
    private boolean firstRotating, secondRotating, animating;

    public RotateLayout(Context context) {
        super(context);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is set before the null check. After the first call, later calls do nothing until
     * clearAnimation clears it.
     */
    private void startAnimations() {
        if (animating)
            return;

        animating = true;
        if (firstAnimation != null && secondAnimation != null) {
            firstAnimation.setDuration(cycleTime);
            secondAnimation.setDuration(cycleTime);
            if (firstRotating)
                firstImage.startAnimation(firstAnimation);
            if (secondRotating)
                secondImage.startAnimation(secondAnimation);
        }
    }

    protected void initAnimations() {
        // The pivot is the measured centre in pixels; for example, 200x200 gives (100, 100). The
        // images fill the parent, so this is their centre too.
        int cx = this.getMeasuredWidth() / 2;
        int cy = this.getMeasuredHeight() / 2;
        LinearInterpolator lir = new LinearInterpolator();

        // Ending at 359 rather than 360 avoids drawing the same frame twice when a cycle restarts.
        firstAnimation = new RotateAnimation(0, 359, cx, cy);
        firstAnimation.setInterpolator(lir);
        firstAnimation.setRepeatMode(Animation.RESTART);
        firstAnimation.setRepeatCount(Animation.INFINITE);

        // The same sweep runs in reverse, so the second image turns counter-clockwise.
        secondAnimation = new RotateAnimation(359, 0, cx, cy);
        secondAnimation.setInterpolator(lir);
        secondAnimation.setRepeatMode(Animation.RESTART);
        secondAnimation.setRepeatCount(Animation.INFINITE);

        startAnimations();
    }

    /**
     * Each call adds a new full-size ImageView above the earlier children. The field tracks only
     * the latest one.
     */
    public void setFirstImage(int r, boolean rotating) {
        firstImage = new ImageView(this.getContext());
        this.addView(firstImage, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        firstImage.setImageResource(r);
        firstRotating = rotating;
    }

    public void setSecondImage(int r, boolean rotating) {
        secondImage = new ImageView(this.getContext());
        this.addView(secondImage, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        secondImage.setImageResource(r);
        secondRotating = rotating;
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        firstImage.clearAnimation();
        secondImage.clearAnimation();
        animating = false;
    }

    /**
     * 必须是正方形的组件
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() > getMeasuredHeight()) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }

        initAnimations();
    }

    /**
     * Takes a resource id, unlike the platform overload that takes a Drawable.
     */
    public void setBackground(int r) {
        this.setBackgroundResource(r);
    }

    /**
     * The new value takes effect only when startAnimations next runs, because that is where the
     * duration is applied.
     */
    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }
}
