/*
 * Shows a bottom sheet with two share targets and a cancel row. Both target views share one
 * listener that reports the chosen target to OnShareListener and then dismisses. Cancel only
 * dismisses.
 */
package com.dortatec.widget;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortatec.app.R;

public class ShareBottomSheet extends BottomSheetDialogFragment {
    private OnShareListener shareListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.menu_share, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final View shareToFriends = view.findViewById(R.id.share_to_friends);
        final View shareToMoments = view.findViewById(R.id.share_to_moments);
        final View cancel = view.findViewById(R.id.cancel);

        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    // Any clicked view other than share_to_friends reports 1, matching the two
                    // values documented on shareTo.
                    shareListener.shareTo(v.getId() == R.id.share_to_friends ? 0 : 1);
                }
                dismiss();
            }
        };

        shareToFriends.setOnClickListener(listener);
        shareToMoments.setOnClickListener(listener);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The listener may be null, in which case the target clicks only dismiss.
     */
    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * 分享监听
     */
    public interface OnShareListener {
        /**
         * 点击分享
         *
         * @param target 0:朋友；1:朋友圈
         */
        void shareTo(int target);
    }
}
