// Stand-in for PullScaleScrollView of the android-snippet library (com.githang.android.snippet.widget), which no registry serves.
package com.githang.android.snippet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/** A ScrollView whose header grows while the content is pulled down past its top. */
public class PullScaleScrollView extends ScrollView {
    private View header;
    private float downY = -1;

    public PullScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeader(View header) {
        this.header = header;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header != null && header.getHeight() > 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (downY < 0 || getScrollY() > 0) {
                        downY = ev.getY();
                    }
                    final float pull = Math.min(Math.max(ev.getY() - downY, 0), header.getHeight());
                    if (pull > 0) {
                        final float scale = 1 + pull / header.getHeight() / 2;
                        header.setPivotY(0);
                        header.setScaleX(scale);
                        header.setScaleY(scale);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    header.setScaleX(1);
                    header.setScaleY(1);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
