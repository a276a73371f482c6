/*
 * Builds the fragment's root view and can place a title bar above content that subclasses supply.
 * onCreateView asks hasActionBar. When it returns false, the view from createContent is returned
 * unchanged. Otherwise the bar and the content are stacked in a vertical LinearLayout, and the bar
 * is wrapped in a TitleBar. Subclasses override both hooks.
 */
package com.dortatec.widget;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortatec.app.R;

public class ActionBarFragment extends LoadingFragment {

    /**
     * Set only when hasActionBar returned true during onCreateView, and null otherwise.
     */
    private TitleBar titleBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!hasActionBar()) {
            return createContent(inflater, container, savedInstanceState);
        } else {
            final LinearLayout rootLayout = new LinearLayout(inflater.getContext());
            rootLayout.setOrientation(LinearLayout.VERTICAL);

            // reference of theme
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                    new int[]{R.attr.actionBarSize});
            int actionBarHeight = typedArray.getDimensionPixelSize(0,
                    getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
            typedArray.recycle();

            final View barView = inflater.inflate(com.dortatec.app.R.layout.action_bar_title, null);
            rootLayout.addView(barView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, actionBarHeight));

            // The content gets the vertical root as its parent. Its MATCH_PARENT height, placed
            // after a fixed-height bar, makes it take the rest of the space.
            final View contentLayout = createContent(inflater, rootLayout, savedInstanceState);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            rootLayout.addView(contentLayout, params);

            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titleBar = new TitleBar(barView);

            return rootLayout;
        }

    }

    protected View createContent(LayoutInflater inflater, ViewGroup rootLayout, Bundle savedInstanceState) {
        return null;
    }

    protected boolean hasActionBar() {
        return false;
    }
}
