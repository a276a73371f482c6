/*
 * Shows a bill-count tip that grows horizontally into view when the count is positive, and shrinks
 * away when the count drops to zero or the tip is tapped. Visibility is the only state: show sets
 * VISIBLE before animating, while hide sets GONE only when its animation ends. Each direction
 * cancels the other first, so a show and a hide requested close together do not fight. Outside the
 * layout editor the view starts GONE.
 */
package com.dortatec.app.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatec.app.R;

public class BillTipView extends FrameLayout {
    private View tipView;
    /**
     * Both animations scale only the x axis, keeping y at 1, with the pivot at the view's left
     * edge.
     */
    private final Animation showAnimation = new ScaleAnimation(0, 1, 1, 1);
    private final Animation hideAnimation = new ScaleAnimation(1, 0, 1, 1);
    @BindView(R.id.bill_count_text)
    TextView mBillCount;

    public BillTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipView = inflate(context, R.layout.view_bill_tip, this);
        ButterKnife.bind(this);

        hideAnimation.setInterpolator(new LinearInterpolator());
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set only here, after the shrink has played, so the view stays VISIBLE
                // and isTipVisible() stays true while it runs.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        showAnimation.setDuration(250);
        hideAnimation.setDuration(250);
        setClipChildren(true);

        // In the layout preview a count of 1 is shown so the tip is visible.
        if (isInEditMode()) {
            updateCount(1);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Runs on a tap of the bill_count_close view, as wired by the generated binding.
     */
    @OnClick
    void hideTipView() {
        showAnimation.cancel();
        if (isTipVisible()) {
            tipView.clearAnimation();
            tipView.startAnimation(hideAnimation);
        }
    }

    void showTipView() {
        hideAnimation.cancel();
        // The check keeps a repeated positive count from replaying the animation while the tip is
        // already shown.
        if (!isTipVisible()) {
            tipView.clearAnimation();
            setVisibility(VISIBLE);
            tipView.startAnimation(showAnimation);
        }
    }

    private boolean isTipVisible() {
        return getVisibility() == VISIBLE;
    }

    public void updateCount(int count) {
        if (count > 0) {
            mBillCount.setText(getResources().getString(R.string.format_bill_count_you_have, count));
            showTipView();
        } else {
            hideTipView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running animation so its end listener does not fire after the view is
        // detached.
        tipView.clearAnimation();
    }
}
