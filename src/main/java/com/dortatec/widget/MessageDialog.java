/*
 * Shows a dialog without a title, with a message and OK and cancel buttons that share one click
 * listener. Both buttons dismiss the dialog, but only a click on the OK view first calls the
 * listener set by setActionListener. The message shows placeholder text until setMessage is
 * called.
 */
package com.dortatec.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortatec.app.R;

public class MessageDialog extends Dialog {
    private final TextView messageView;
    private View.OnClickListener actionListener;

    public MessageDialog(Context context) {
        super(context);
        final Window window = getWindow();
        // requestFeature must run before setContentView, or the platform throws
        // AndroidRuntimeException.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        final View view = View.inflate(context, R.layout.dialog_cash_back, null);
        setContentView(view);

        messageView = (TextView) view.findViewById(R.id.message);
        messageView.setText("未设置消息内容");
        final View okButton = view.findViewById(R.id.ok);
        final View cancelButton = view.findViewById(R.id.cancel);
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is identified by its view id, and the listener receives the OK view.
                if (actionListener != null && v.getId() == R.id.ok) {
                    actionListener.onClick(v);
                }
                dismiss();
            }
        };
        okButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setActionListener(View.OnClickListener listener) {
        this.actionListener = listener;
    }
}
