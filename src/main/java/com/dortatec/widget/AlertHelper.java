/*
 * Shows an alert dialog with one button. The shorter overloads pass a null title and, where it is
 * left out, a null listener.
 */
package com.dortatec.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dortatec.app.R;

public class AlertHelper {

    public static void showAlert(Context context, String message) {
        showAlert(context, null, message, null);
    }

    public static void showAlert(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        showAlert(context, null, message, onClickListener);
    }

    public static void showAlert(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        // The single positive button uses the i_known string. With a null listener the button just
        // closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.i_known, onClickListener)
                .show();
    }
}
