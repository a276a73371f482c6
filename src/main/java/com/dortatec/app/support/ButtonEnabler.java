/*
 * Enables a button only while every registered EditText holds text, and rechecks after each edit
 * in any of them.
 */
package com.dortatec.app.support;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有输入框都有内容时按钮才可用.
 */
public class ButtonEnabler extends SimpleTextWatcher {

    private final Button button;
    private final List<EditText> inputs = new ArrayList<>();

    public ButtonEnabler(Button button) {
        this.button = button;
    }

    public ButtonEnabler addInput(EditText input) {
        inputs.add(input);
        input.addTextChangedListener(this);
        // Rechecks at once so the button reflects the new input's current text; the null Editable
        // is never read.
        afterTextChanged(null);
        return this;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = true;
        for (EditText input : inputs) {
            // &= keeps checking every input; one empty field makes the result false.
            filled &= !TextUtils.isEmpty(input.getText());
        }
        button.setEnabled(filled);
    }
}
