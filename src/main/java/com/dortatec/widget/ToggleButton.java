/*
 * A switch that passes its checked changes to one OnToggleChanged listener, except changes made
 * through setToggleOn and setToggleOff. The constructor installs an OnCheckedChangeListener that
 * forwards each change unless the silent flag is set. setSilently raises that flag only around its
 * own setChecked call.
 */
package com.dortatec.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关：toggleOn/toggleOff 会通知监听器，setToggleOn/setToggleOff 不通知.
 */
public class ToggleButton extends SwitchCompat {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private OnToggleChanged listener;
    /**
     * True only while setSilently runs. The checked-change callback fires synchronously inside
     * setChecked, so it reads the flag in time, and it stays quiet for that one change.
     */
    private boolean silent;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!silent && listener != null) {
                    listener.onToggle(isChecked);
                }
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public void toggleOn() {
        // setChecked calls back only when the state actually changes, so toggleOn on a switch that
        // is already on notifies nothing.
        setChecked(true);
    }

    public void toggleOff() {
        setChecked(false);
    }

    public void setToggleOn() {
        setSilently(true);
    }

    public void setToggleOff() {
        setSilently(false);
    }

    private void setSilently(boolean on) {
        silent = true;
        setChecked(on);
        silent = false;
    }
}
