/*
 * Builds and fills guide pages: createHolder inflates one page layout and registers its five
 * views, and bind sets the three images from the GuidePage and the two texts from the title
 * arrays.
 */
package com.dortatec.app.guide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.app.support.ViewBinder;

/**
 * 指引页：图片和每页的大、小标题.
 */
class GuidePageBinder implements ViewBinder<GuidePage> {

    private final Activity activity;
    private final String[] smallTitles;
    private final String[] largeTitles;

    GuidePageBinder(Activity activity, String[] smallTitles, String[] largeTitles) {
        this.activity = activity;
        this.smallTitles = smallTitles;
        this.largeTitles = largeTitles;
    }

    @Override
    public ViewHolder createHolder(LayoutInflater inflater, GuidePage data) {
        // Inflating with a null parent means the root's XML layout parameters are not applied.
        final ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.older_guide_page, null));
        holder.bindViews(R.id.image, R.id.inner, R.id.outer, R.id.title, R.id.message);
        return holder;
    }

    /**
     * The position indexes both arrays, so each must hold at least one entry per page; position 2
     * puts largeTitles[2] in the title view and smallTitles[2] in the message view.
     */
    @Override
    public void bind(ViewHolder holder, int position, GuidePage data) {
        ((ImageView) holder.findView(R.id.image)).setImageResource(data.bgRes);
        ((ImageView) holder.findView(R.id.inner)).setImageResource(data.innerRes);
        ((ImageView) holder.findView(R.id.outer)).setImageResource(data.outerRes);
        ((TextView) holder.findView(R.id.title)).setText(largeTitles[position]);
        ((TextView) holder.findView(R.id.message)).setText(smallTitles[position]);
    }
}
