/*
 * Wraps an inflated bar layout, finding its title text, left and right buttons and divider once in
 * the constructor. The title setters write the title text. The button setters show a button and
 * give it a click listener plus either an icon or a text. The visibility methods hide or show the
 * parts.
 */
package com.dortatec.widget;

import android.view.View;
import android.widget.TextView;

import com.dortatec.app.R;

public class TitleBar {

    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;
    private View dividerView;

    public TitleBar(View view) {
        this.titleView = ((TextView) view.findViewById(R.id.title));

        this.leftButton = ((TextView) view.findViewById(R.id.bar_left));
        this.rightButton = ((TextView) view.findViewById(R.id.bar_right));

        this.dividerView = view.findViewById(R.id.divider);
    }

    public void setTitle(int titleRes) {
        this.titleView.setText(titleRes);
    }

    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    public void setLeftButton(int iconRes, View.OnClickListener listener) {
        bindBarButton(this.leftButton, iconRes, 0, listener);
    }

    public void setLeftTextButton(int textRes, View.OnClickListener listener) {
        bindBarButton(this.leftButton, 0, textRes, listener);
    }

    public void setRightButton(int iconRes, View.OnClickListener listener) {
        bindBarButton(this.rightButton, iconRes, 0, listener);
    }

    public void setRightTextButton(int textRes, View.OnClickListener listener) {
        bindBarButton(this.rightButton, 0, textRes, listener);
    }

    /**
     * Shared by all four button setters, and it makes the button visible. A text id of 0 clears
     * the text, and the icon is set as the left drawable, where 0 removes it. So
     * setRightTextButton(id, l) leaves a button with text only, and setLeftButton(icon, l) one
     * with an icon only.
     */
    private static void bindBarButton(TextView button, int iconRes, int textRes, View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
        if (textRes == 0) {
            button.setText("");
        } else {
            button.setText(textRes);
        }
        button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public void setLeftVisible(boolean visible) {
        leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightVisible(boolean visible) {
        rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides both bar buttons, so a screen can set up its own.
     */
    public void reset() {
        setLeftVisible(false);
        setRightVisible(false);
    }

    public void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }
}
