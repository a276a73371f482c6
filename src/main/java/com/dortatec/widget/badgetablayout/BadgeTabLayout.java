/*
 * Builds a horizontal row of equal-weight BadgeTab children from a ViewPager's adapter and draws
 * an underline and a sliding indicator under them. setupWithViewPager needs the pager's adapter to
 * be set already. It registers a page listener: scroll events feed selectedPosition and
 * positionOffset to onDraw, and selection events toggle each tab's selected state. Tab clicks move
 * the pager. Badges are filled only in onAttachedToWindow and released in onDetachedFromWindow,
 * and only when the adapter implements TabBadgeBinder.
 */
package com.dortatec.widget.badgetablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortatec.app.R;

public class BadgeTabLayout extends LinearLayout {

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private ViewPager viewPager;

    private ColorStateList textColors;
    private int textSize;
    private int indicatorHeight;
    private int underlineHeight;
    private int badgeColor;
    private int badgeMargin;
    private int badgeOffsetX;
    private int badgeOffsetY;
    private int badgeRadius;
    private int badgeTextColor;
    private int badgeTextSize;

    public BadgeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes missing from the layout fall back to the BadgeTabLayoutStyle style, then to 0
        // or transparent.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.BadgeTabLayout, 0, R.style.BadgeTabLayoutStyle);
        textColors = a.getColorStateList(R.styleable.BadgeTabLayout_ps_tabTextColor);
        textSize = a.getDimensionPixelSize(R.styleable.BadgeTabLayout_ps_tabTextSize, 0);
        int indicatorColor = a.getColor(R.styleable.BadgeTabLayout_ps_indicatorBackground, Color.TRANSPARENT);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.BadgeTabLayout_ps_indicatorHeight, 0);
        int underlineColor = a.getColor(R.styleable.BadgeTabLayout_ps_underlineBackground, Color.TRANSPARENT);
        underlineHeight = a.getDimensionPixelSize(R.styleable.BadgeTabLayout_ps_underlineHeight, 0);

        badgeColor = a.getColor(R.styleable.BadgeTabLayout_ps_badgeBackground, Color.TRANSPARENT);
        badgeMargin = a.getDimensionPixelSize(R.styleable.BadgeTabLayout_ps_badgeMargin, 0);
        badgeOffsetX = a.getDimensionPixelSize(R.styleable.BadgeTabLayout_ps_badgeOffsetX, 0);
        badgeOffsetY = a.getDimensionPixelSize(R.styleable.BadgeTabLayout_ps_badgeOffsetY, 0);
        badgeRadius = a.getDimensionPixelSize(R.styleable.BadgeTabLayout_ps_badgeRadius, 0);
        badgeTextColor = a.getColor(R.styleable.BadgeTabLayout_ps_badgeTextColor, Color.TRANSPARENT);
        badgeTextSize = a.getDimensionPixelSize(R.styleable.BadgeTabLayout_ps_badgeTextSize, 0);

        a.recycle();

        indicatorPaint.setColor(indicatorColor);
        underlinePaint.setColor(underlineColor);

        setOrientation(LinearLayout.HORIZONTAL);
        // LinearLayout skips onDraw by default, and this turns it back on so the underline and
        // indicator get painted.
        setWillNotDraw(false);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        this.viewPager = viewPager;

        // The listener is created once, so repeated setup calls pass the same instance to remove and
        // add.
        if (pageListener == null) {
            pageListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // i is the leftmost visible page and v is how far it has slid toward the next
                    // one, so the indicator follows the scroll between pages.
                    selectedPosition = i;
                    positionOffset = v;
                    invalidate();
                }

                @Override
                public void onPageSelected(int i) {
                    selectTab(i);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
        }

        // Removing the listener first keeps the pager from holding it twice after repeated setup
        // calls.
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);

        PagerAdapter adapter = viewPager.getAdapter();

        if (adapter == null) {
            throw new IllegalArgumentException("You must call ViewPager.setAdapter before setupWithViewPager");
        }

        // Tabs from an earlier setup are thrown away. New ones are built one per page in page
        // order, so each child's index equals its page index.
        removeAllViews();

        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final BadgeTab tab = new BadgeTab(getContext());
            tab.setIndex(i);
            tab.setText(adapter.getPageTitle(i));
            tab.setTextColor(textColors);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setBadgeColor(badgeColor);
            tab.setBadgeMargin(badgeMargin);
            tab.setBadgeOffset(badgeOffsetX, badgeOffsetY);
            tab.setBadgeRadius(badgeRadius);
            tab.setBadgeTextColor(badgeTextColor);
            tab.setBadgeTextSize(badgeTextSize);
            // The click reads the viewPager field when it fires, so it targets whichever pager the
            // last setup stored.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    BadgeTabLayout.this.viewPager.setCurrentItem(tab.getIndex());
                }
            });
            addTab(tab);
        }

        // Starts the indicator exactly on the current page and marks that page's tab as selected.
        selectedPosition = viewPager.getCurrentItem();
        positionOffset = 0;
        selectTab(selectedPosition);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager == null) {
            return;
        }

        final PagerAdapter adapter = viewPager.getAdapter();
        // Taking the smaller count keeps the loop inside both the tabs and the adapter if the page
        // count changed after setup.
        final int count = Math.min(getChildCount(), adapter.getCount());

        if (adapter instanceof TabBadgeBinder) {
            final TabBadgeBinder binder = (TabBadgeBinder) adapter;
            for (int i = 0; i < count; i++) {
                // Relies on every child being a BadgeTab, as setupWithViewPager creates them.
                final BadgeTab tab = (BadgeTab) getChildAt(i);
                binder.bindBadge(i, tab);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (viewPager == null) {
            return;
        }

        final PagerAdapter adapter = viewPager.getAdapter();

        if (adapter instanceof TabBadgeBinder) {
            // Unbinding covers every adapter page, whether or not a tab exists for it.
            final int count = adapter.getCount();
            final TabBadgeBinder binder = (TabBadgeBinder) adapter;
            for (int i = 0; i < count; i++) {
                binder.unbindBadge(i);
            }
        }
    }

    private void addTab(BadgeTab tab) {
        // Zero width with weight 1 splits the row equally among the tabs.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        addView(tab, lp);
    }

    private void selectTab(int index) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // The selected state lets a selector in textColors switch the tab's text color.
            getChildAt(i).setSelected(i == index);
        }
    }

    /**
     * Set from onPageScrolled as well as in setup, so it tracks the page under the scroll rather
     * than only the selected page.
     */
    private int selectedPosition;
    private float positionOffset;
    private ViewPager.OnPageChangeListener pageListener;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewPager == null) {
            return;
        }

        final int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        // draw underline
        canvas.drawRect(0, getHeight() - underlineHeight, getRight(), getHeight(), underlinePaint);

        // draw indicator
        final int size = getWidth() / childCount;

        // size comes from integer division, so a width of 301 over 3 tabs gives 100. With position
        // 1 and offset 0.5 the indicator starts at 150, halfway between tabs 1 and 2.
        final float left = selectedPosition * size + size * positionOffset;
        canvas.drawRect(left, getHeight() - indicatorHeight, left + size, getHeight(), indicatorPaint);
    }
}
