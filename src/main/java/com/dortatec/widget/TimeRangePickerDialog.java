/*
 * Wraps an AlertDialog that holds two TimePickers, one for the start and one for the end of a time
 * range, plus two buttons that choose which picker is visible. The chosen side is kept in the
 * buttons' selected flags, while the button listeners and selectSide also switch picker
 * visibility. OK passes the four values to OnConfirmListener, and cancel closes without a
 * callback. Reads and writes choose between the pre-API-23 and newer TimePicker methods.
 */
package com.dortatec.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dortatec.app.R;

public class TimeRangePickerDialog {
    private AlertDialog dialog;
    private TimePicker fromPicker;
    private TimePicker toPicker;
    private TextView fromButton;
    private TextView toButton;
    private OnConfirmListener confirmListener;

    public TimeRangePickerDialog(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_range_picker, null);
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getCurrentHour and getCurrentMinute are used below API 23 (M), where
                        // getHour and getMinute do not exist; their Integer results unbox into the
                        // int parameters.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            // setConfirmListener must be called before OK is pressed; a null
                            // listener throws NullPointerException here.
                            confirmListener.confirmEvent(fromPicker.getCurrentHour(), fromPicker.getCurrentMinute(),
                                    toPicker.getCurrentHour(), toPicker.getCurrentMinute());
                        } else {
                            confirmListener.confirmEvent(fromPicker.getHour(), fromPicker.getMinute(), toPicker.getHour(), toPicker.getMinute());
                        }
                    }
                })
                .create();
        fromButton = (TextView) view.findViewById(R.id.container_button_from);
        fromButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFromSelected(true);
                fromPicker.setVisibility(View.VISIBLE);
                toPicker.setVisibility(View.INVISIBLE);
            }
        });
        toButton = (TextView) view.findViewById(R.id.container_button_to);
        toButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFromSelected(false);
                fromPicker.setVisibility(View.INVISIBLE);
                toPicker.setVisibility(View.VISIBLE);
            }
        });
        // Runs before the pickers are looked up, which works because setFromSelected touches only
        // the two buttons; picker visibility stays as the layout defines it.
        setFromSelected(true);
        fromPicker = (TimePicker) view.findViewById(R.id.container_picker_from);
        toPicker = (TimePicker) view.findViewById(R.id.container_picker_to);
    }

    /**
     * hourOfDay uses the 0–23 range that TimePicker expects, with the same version split as the OK
     * handler.
     */
    public void setFromTime(int hourOfDay, int minute) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fromPicker.setCurrentHour(hourOfDay);
            fromPicker.setCurrentMinute(minute);
        } else {
            fromPicker.setHour(hourOfDay);
            fromPicker.setMinute(minute);
        }
    }

    public void setToTime(int hourOfDay, int minute) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            toPicker.setCurrentHour(hourOfDay);
            toPicker.setCurrentMinute(minute);
        } else {
            toPicker.setHour(hourOfDay);
            toPicker.setMinute(minute);
        }
    }

    /**
     * Has the same effect as clicking a button. INVISIBLE keeps the hidden picker's space, so the
     * dialog size stays the same for both sides.
     */
    public void selectSide(boolean isFrom) {
        setFromSelected(isFrom);
        if (!isFrom) {
            fromPicker.setVisibility(View.INVISIBLE);
            toPicker.setVisibility(View.VISIBLE);
        } else {
            fromPicker.setVisibility(View.VISIBLE);
            toPicker.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Changes only the buttons' selected state; unlike selectSide, it does not switch which picker
     * is visible.
     */
    public void setFromSelected(boolean isFrom) {
        fromButton.setSelected(isFrom);
        toButton.setSelected(!isFrom);
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface OnConfirmListener {
        public void confirmEvent(int fromHourOfDay, int fromMinute, int toHourOfDay, int toMinute);
    }
}
