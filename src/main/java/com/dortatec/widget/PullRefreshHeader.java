/*
 * Acts as the header view for a PtrFrameLayout pull-to-refresh container, showing a status text
 * and a loading icon for each refresh phase. The constructor inflates the layout into itself, sets
 * a fixed height from a dimension, loads the rotate animation, and loads the default texts, which
 * the four setters can replace. The PtrUIHandler callbacks switch the text and the icon for each
 * phase. onUIPositionChange toggles between the pull and release texts while the user drags and
 * turns the icon with the drag distance.
 */
package com.dortatec.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatec.app.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PullRefreshHeader extends LinearLayout implements PtrUIHandler {

    /**
     * onUIPositionChange finds the current phase by comparing the shown text with these strings,
     * so the pull and release texts must differ for the swap to work.
     */
    private String pullText;
    private String releaseText;
    private String refreshText;
    private String completeText;
    private TextView messageView;
    private ImageView loadingImage;
    private Animation rotateAnimation;

    public PullRefreshHeader(Context context) {
        super(context);
        // With attachToRoot set to true, the inflated children become children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.listview_header, this, true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.refresh_header_height));
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(params);

        loadingImage = (ImageView) findViewById(R.id.header_loading_img);
        messageView = (TextView) findViewById(R.id.header_msg);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);

        final Resources res = getResources();
        setPullToRefresh(res.getString(R.string.tip_pull_to_refresh));
        setReleaseToRefresh(res.getString(R.string.tip_release_to_refresh));
        setRefreshing(res.getString(R.string.tip_loading_very_hard));
        setComplete(res.getString(R.string.tip_loading_finished));
    }

    /**
     * Only stores the text; it appears the next time a phase callback sets the message.
     */
    public void setPullToRefresh(String msg) {
        pullText = msg;
    }

    public void setReleaseToRefresh(String msg) {
        releaseText = msg;
    }

    public void setRefreshing(String msg) {
        refreshText = msg;
    }

    public void setComplete(String msg) {
        completeText = msg;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // onUIReset and onUIRefreshPrepare set identical state: the pull text with the icon visible.
        messageView.setText(pullText);
        loadingImage.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        messageView.setText(pullText);
        loadingImage.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Starts the rotation. onUIRefreshComplete clears it before hiding the icon.
        messageView.setText(refreshText);
        loadingImage.setVisibility(VISIBLE);
        loadingImage.startAnimation(rotateAnimation);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        messageView.setText(completeText);
        loadingImage.clearAnimation();
        // Stays hidden until onUIReset or onUIRefreshPrepare makes it visible again.
        loadingImage.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Position changes that are not under touch leave the text and the rotation unchanged.
        if (isUnderTouch) {
            // Switches to the release text only on the frame that crosses the refresh line
            // downward, and only while the pull text is showing.
            if (ptrIndicator.crossRefreshLineFromTopToBottom() && messageView.getText().toString().equals(pullText)) {
                messageView.setText(releaseText);
            } else if (ptrIndicator.getCurrentPosY() < ptrIndicator.getOffsetToRefresh()
                    && messageView.getText().toString().equals(releaseText)) {
                // Moving back above the refresh offset restores the pull text only when the
                // release text is showing.
                messageView.setText(pullText);
            }

            // setRotation takes degrees, so the icon turns one degree per pixel of pull.
            loadingImage.setRotation(ptrIndicator.getCurrentPosY());
        }
    }
}
