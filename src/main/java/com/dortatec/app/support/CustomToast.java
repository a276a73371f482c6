/*
 * Shows a short, centered toast built from the toast_custom layout, with an optional icon beside
 * the text. The constructor inflates the layout once and keeps its image and text views. Each show
 * call sets the icon, replaces the text and shows the same Toast instance again, so one
 * CustomToast can be reused for successive messages.
 */
package com.dortatec.app.support;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dortatec.app.R;

/**
 * Custom toast with image icon and text.
 * <p>
 */
public class CustomToast {

    private final Toast toast;
    private final ImageView icon;
    private final TextView text;

    public CustomToast(Context context) {
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);

        // The parent is null because the inflated view becomes the toast's own view rather than
        // part of an existing hierarchy.
        final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.toast_custom, null);
        icon = (ImageView) view.findViewById(R.id.image);
        text = (TextView) view.findViewById(R.id.text);
        toast.setView(view);
    }

    public void showSuccess(String text) {
        show(R.mipmap.icon_tip_success, text);
    }

    public void showWarning(String text) {
        show(R.mipmap.icon_tip_warning, text);
    }

    public void showFailure(String text) {
        show(R.mipmap.icon_tip_fail, text);
    }

    public void showMessage(String text) {
        show(0, text);
    }

    private void show(int imgResId, String txt) {
        setIcon(imgResId);
        text.setText(txt);
        toast.show();
    }

    /**
     * A resource id of zero or less hides the icon, which is how showMessage gets a text-only
     * toast. A positive id makes the icon visible again, since an earlier call may have hidden it.
     */
    private void setIcon(int imgResId) {
        if (imgResId <= 0) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(imgResId);
            icon.setVisibility(View.VISIBLE);
        }
    }

    public static CustomToast create(Context context) {
        return new CustomToast(context);
    }
}
