/*
 * Wallet row declared in XML. It reads an icon and a label from its WalletItemView styled
 * attributes, inflates view_wallet_item into itself and exposes only setText for the value text.
 * That text shows a "--" placeholder until a caller sets it.
 */
package com.dortatec.app.wallet.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatec.app.R;

/**
 * 首页钱包项。
 */
public class WalletItemView extends RelativeLayout {

    private TextView valueView;

    public WalletItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray event = context.obtainStyledAttributes(attrs, R.styleable.WalletItemView);
        // Indexes 0 and 1 follow the order of the attributes in the WalletItemView styleable, so
        // reordering that declaration changes which value is read here.
        final Drawable icon = event.getDrawable(0);
        final String label = event.getString(1);
        // Recycled once both values are copied out, before inflation.
        event.recycle();

        inflate(context, R.layout.view_wallet_item, this);
        final ImageView itemIcon = (ImageView) findViewById(R.id.icon);
        final TextView itemLabel = (TextView) findViewById(R.id.label);
        valueView = (TextView) findViewById(R.id.value);
        itemIcon.setImageDrawable(icon);
        itemLabel.setText(label);
        // Twenty density-independent pixels converted to pixels, for example 40 px at a density of
        // 2.0, applied as top and bottom padding.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        valueView.setText("--");
    }

    public void setText(CharSequence text) {
        valueView.setText(text);
    }
}
