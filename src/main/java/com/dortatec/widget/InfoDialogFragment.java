/*
 * Shows one message with a single button that dismisses the dialog. newInstance puts the message
 * under "msg" in the arguments, and onViewCreated copies it into the text view. showDialog adds
 * the fragment with commitAllowingStateLoss, so it can be called after the host has saved its
 * state.
 */
package com.dortatec.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatec.app.R;

public class InfoDialogFragment extends DialogFragment {

    public InfoDialogFragment() {
        // With STYLE_NORMAL, a theme of 0 leaves DialogFragment on its default dialog theme.
        setStyle(STYLE_NORMAL, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView messageText = (TextView) view.findViewById(R.id.msg);
        View okButton = view.findViewById(R.id.ok);

        Bundle args = getArguments();
        if (args != null) {
            // If the "msg" key is missing, getString returns null and the text stays empty.
            messageText.setText(args.getString("msg"));
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showDialog(FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(this, getTag());
        transaction.commitAllowingStateLoss();
    }

    public static InfoDialogFragment newInstance(String message) {
        InfoDialogFragment frag = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("msg", message);
        frag.setArguments(args);
        return frag;
    }
}
