/*
 * A white, padded row showing a message, a time string and a signed integer value. It is inflated
 * from view_value_history, and its three text views are bound by ButterKnife. Both constructors
 * share initView.
 */
package com.dortatec.widget;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortatec.app.R;

public class ValueHistoryView extends RelativeLayout {

    @BindView(R.id.message)
    TextView mMessage;

    @BindView(R.id.time)
    TextView mTime;

    @BindView(R.id.value)
    TextView mValue;

    public ValueHistoryView(Context context) {
        super(context);
        initView(context);
    }

    public ValueHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_value_history, this);
        ButterKnife.bind(this, this);
        setBackgroundResource(android.R.color.white);
        final int pad = getResources().getDimensionPixelSize(R.dimen.screen_padding);
        setPadding(pad, pad, pad, pad);
    }

    public void bindValue(String message, String timeString, int value) {
        mMessage.setText(message);
        mTime.setText(timeString);

        // Negative values are red and already carry their minus sign. Zero and positive values are
        // green with a plus added, so 5 shows as +5, 0 as +0 and -3 as -3.
        if (value < 0) {
            mValue.setTextColor(ResourcesCompat.getColor(getResources(),R.color.theme_red,null));
            mValue.setText(Integer.toString(value));
        } else {
            mValue.setTextColor(ResourcesCompat.getColor(getResources(),R.color.text_value_green,null));
            mValue.setText("+" + value);
        }
    }
}
