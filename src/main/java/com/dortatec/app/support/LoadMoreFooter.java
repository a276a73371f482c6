/*
 * Footer for a load-more container that shows one text line for the loading, finished and waiting
 * states. The hasMore field remembers the last reported state, and onLoading sets it to true. A
 * load that ends with nothing more therefore still shows its text once, and a second finish
 * without loading hides it. When no more data remains, a caller-set noMoreText replaces the
 * default finished text.
 */
package com.dortatec.app.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortatec.app.R;

/**
 * 加载更多容器
 * <p/>
 *
 */
public class LoadMoreFooter extends FrameLayout implements in.srain.cube.views.loadmore.LoadMoreUIHandler {

    private TextView loadingText;
    private boolean hasMore;
    private String noMoreText;

    public LoadMoreFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.footer_load_more, this, true);
        loadingText = (TextView) findViewById(R.id.footer_text);
    }

    @Override
    public void onLoading(in.srain.cube.views.loadmore.LoadMoreContainer ptrFrameLayout) {
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.tip_loading_more);
        hasMore = true;
    }

    @Override
    public void onLoadFinish(in.srain.cube.views.loadmore.LoadMoreContainer frame, boolean success, boolean hasMore) {
        // 如果没有数据，则隐藏
        loadingText.setVisibility((hasMore || this.hasMore) ? View.VISIBLE : View.GONE);
        if (hasMore || noMoreText == null) {
            loadingText.setText(R.string.tip_load_finish);
        } else {
            loadingText.setText(noMoreText);
        }
        // Stored only after visibility is chosen, so the next finish compares against this result.
        this.hasMore = hasMore;
    }

    /**
     * 没有更多数据时显示的文字.
     */
    public void setNoMore(String text) {
        this.noMoreText = text;
    }

    @Override
    public void onWaitToLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer frame) {
        loadingText.setVisibility(View.GONE);
    }
}
