/*
 * Numeric stepper made of minus and plus buttons around an EditText; it keeps the value between a
 * minimum and a maximum. Every change, typed or from the buttons, goes through the text watcher.
 * The watcher clamps out-of-range values by rewriting the text, then notifies the listener once
 * per distinct value. setMinimum and setMaximum only change the bounds; the current text is not
 * clamped again until it next changes.
 */
package com.dortatec.widget;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dortatec.app.R;
import com.dortatec.app.support.SimpleTextWatcher;

/**
 * 数字输入控件
 */
public class NumberView extends LinearLayout implements View.OnClickListener {
    private View minusButton;
    private View plusButton;
    private EditText inputField;
    private OnNumberChangeListener listener;
    private int minimum = 0;
    private int maximum = 1000;
    /**
     * Starts at -1, so the first in-range value seen while a listener is set gets reported; it is
     * updated only when the listener is non-null.
     */
    private int lastNotifiedNumber = -1;

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_number, this);
        setBackgroundResource(R.drawable.bg_number_view);
        setOrientation(HORIZONTAL);
        setDividerDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_vertical_1dp, null));
        setShowDividers(SHOW_DIVIDER_MIDDLE);

        minusButton = findViewById(R.id.minus);
        plusButton = findViewById(R.id.plus);
        inputField = (EditText) findViewById(R.id.input);
        inputField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is left alone while the user edits; getNumber later resets it to the
                // minimum.
                if (s.length() == 0) return;
                final int oldValue = getNumber();
                final int newValue;
                if (oldValue < minimum) {
                    newValue = minimum;
                } else if (oldValue > maximum) {
                    newValue = maximum;
                    if (listener != null) {
                        listener.onMaximumExceeded();
                    }
                } else {
                    newValue = oldValue;
                }
                // 输入非法识别后，自动更改输入框内容，闭合
                if (newValue != getNumber()) {
                    // Rewriting the text re-enters this watcher with the clamped value, which then
                    // takes the notify branch. With a maximum of 1000, typing 1005 calls
                    // onMaximumExceeded and sets 1000, and the nested call then reports
                    // onNumberChanged(1000).
                    setNumber(newValue);
                } else {
                    if (newValue != lastNotifiedNumber && listener != null) {
                        lastNotifiedNumber = newValue;
                        listener.onNumberChanged(getNumber());
                    }
                }
            }
        });

        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);

        // No listener can be set yet, so this initial value is not reported.
        setNumber(minimum);
    }

    public int getNumber() {
        final String newText = inputField.getText().toString();
        // Empty input is replaced by the minimum, which triggers the watcher again, and then the
        // value is read again.
        if (TextUtils.isEmpty(newText)) {
            setNumber(minimum);
            return getNumber();
        }
        return Integer.parseInt(newText);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.minus) {
            // There is no bound check here: with a minimum of 0, minus at 0 sets -1 and the
            // watcher clamps it back to 0.
            setNumber(getNumber() - 1);
        } else if (v.getId() == R.id.plus) {
            setNumber(getNumber() + 1);
        }
    }

    public final void setNumber(int value) {
        final String newText = String.valueOf(value);
        inputField.setText(newText);
        inputField.setSelection(inputField.getText().length());
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        this.listener = listener;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
        adjustMaximum();
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
        adjustMaximum();
    }

    /**
     * Keeps the maximum at least equal to the minimum by raising the maximum; the minimum is never
     * lowered.
     */
    private void adjustMaximum() {
        if (maximum < minimum) maximum = minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        inputField.setEnabled(enabled);
    }

    public interface OnNumberChangeListener {
        void onNumberChanged(int newNumber);

        void onMaximumExceeded();
    }
}
