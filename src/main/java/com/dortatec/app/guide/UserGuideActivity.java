/*
 * Shows a three-page swipeable introduction: a ViewPager filled through ViewHolderPagerAdapter and
 * GuidePageBinder, with a page indicator tracking it and a start button. The button's listener
 * receives whether the launching intent carried a "show" extra. Page titles come from two string
 * arrays and images from mipmap resources. The pager and indicator are wired first, and the page
 * list is handed to the adapter last.
 */
package com.dortatec.app.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.common.collect.Lists;
import com.dortatec.app.R;
import com.dortatec.app.support.ViewHolderPagerAdapter;
import com.viewpagerindicator.PageIndicator;

import java.util.List;

/**
 * <b/>功能描述:<br/>
 * 用户指引界面
 */
public class UserGuideActivity extends Activity {

    private ViewPager guidePager;
    private PageIndicator pageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);

        guidePager = com.github.yoojia.fast.c.b.a(R.id.guides, this);
        pageIndicator = com.github.yoojia.fast.c.b.a(R.id.indicator, this);
        View okButton = com.github.yoojia.fast.c.b.a(R.id.start, this);

        final Intent intent = getIntent();
        // True only when an intent exists and has a "show" extra, whatever the extra's value; a
        // missing intent counts as false instead of throwing.
        final boolean intentShowGuide = intent != null && intent.hasExtra("show");
        okButton.setOnClickListener(new StartButtonListener(this,intentShowGuide));

        final ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        final String[] little_title = getResources().getStringArray(R.array.guide_title_large);
        final String[] large_title = getResources().getStringArray(R.array.guide_title_small);

        final ViewHolderPagerAdapter<GuidePage> adapter = new ViewHolderPagerAdapter<GuidePage>(LayoutInflater.from(this), new GuidePageBinder(this,little_title,large_title));

        // With three pages and a limit of two on each side, every page stays built once the pager
        // has laid out, so swiping never re-inflates a page.
        guidePager.setOffscreenPageLimit(2);
        guidePager.setAdapter(adapter);
        // The indicator is bound only after the adapter is set, because the indicator library
        // reads the pager's adapter when it is attached.
        pageIndicator.setViewPager(guidePager);

        final List<GuidePage> pages = Lists.newArrayListWithCapacity(3);
        // The first page passes 0 in the slot where the other two pages pass a background image.
        pages.add(new GuidePage(0,R.mipmap.img_guide1_inner,R.mipmap.img_guide1_outer));
        pages.add(new GuidePage(R.mipmap.img_guide2_bg,R.mipmap.img_guide2_inner,R.mipmap.img_guide2_outer));
        pages.add(new GuidePage(R.mipmap.img_guide3_bg,R.mipmap.img_guide3_inner,R.mipmap.img_guide3_outer));
        adapter.setItems(pages);
        // Items arrive after the adapter is already attached, so the pager and the indicator must
        // be notified to rebuild with three pages.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
