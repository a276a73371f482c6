/*
 * Shows a message dialog with up to two buttons, configured by chaining setOkButton and
 * setCancelButton before it is shown. newInstance stores the message in the arguments bundle under
 * "msg", while button texts and listeners are held only in fields, not in the arguments.
 * onViewCreated reads both, hides any button whose text is null or empty, and wires each visible
 * button to run its listener and then dismiss. showDialog adds the fragment through a transaction
 * that tolerates state loss.
 */
package com.dortatec.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatec.app.R;

public class ConfirmDialogFragment extends DialogFragment {
    private String okText;
    private String cancelText;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public ConfirmDialogFragment() {
        // Set in the constructor so the style is already in place when the dialog is built;
        // STYLE_NO_TITLE removes the title area.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Translucent_NoTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ios, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView messageText = (TextView) view.findViewById(R.id.msg);
        TextView okButton = (TextView) view.findViewById(R.id.ok);
        TextView cancelButton = (TextView) view.findViewById(R.id.cancel);

        Bundle args = getArguments();
        if (args != null) {
            // A bundle without the "msg" key yields null, which shows no text.
            messageText.setText(args.getString("msg"));
        }

        // A null or empty text hides the button completely, so setOkButton(null, listener) means
        // that listener can never be called.
        if (TextUtils.isEmpty(okText)) {
            okButton.setVisibility(View.GONE);
        } else {
            okButton.setVisibility(View.VISIBLE);
            okButton.setText(okText);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional, and dismiss() runs after it either way.
                    if (okListener != null) {
                        okListener.onClick(v);
                    }
                    dismiss();
                }
            });
        }

        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                    dismiss();
                }
            });
        }
    }

    /**
     * Returns this for chaining. It must run before the view is created, because onViewCreated
     * reads these fields once.
     */
    public ConfirmDialogFragment setOkButton(String text, View.OnClickListener listener) {
        okText = text;
        okListener = listener;
        return this;
    }

    public ConfirmDialogFragment setCancelButton(String text, View.OnClickListener listener) {
        cancelText = text;
        cancelListener = listener;
        return this;
    }

    /**
     * commitAllowingStateLoss lets this run after the host has saved its state without throwing
     * IllegalStateException. The tag passed is whatever getTag() returns when this is called.
     */
    public void showDialog(FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(this, getTag());
        transaction.commitAllowingStateLoss();
    }

    public static ConfirmDialogFragment newInstance(String message) {
        ConfirmDialogFragment frag = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("msg", message);
        frag.setArguments(args);
        return frag;
    }
}
