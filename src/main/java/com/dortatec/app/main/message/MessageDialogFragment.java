/*
 * Shows a SystemMessage in a title-less dialog. newInstance stores the message in the arguments
 * under "extra-data", and onViewCreated reads it back under the same key, so the fragment has to
 * be built through newInstance for the message to be present. The button opens the activity detail
 * screen before closing the dialog.
 */
package com.dortatec.app.main.message;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dortatec.api.service.message.objects.SystemMessage;
import com.dortatec.app.R;
import com.dortatec.app.messages.activity.ActivityDetailActivity;
import com.dortatec.imageloader.ImageLoaderHelper;

/**
 * Dialog that shows a system message's popup image; its button opens the message's activity detail
 * screen and then calls dismiss().
 */
public class MessageDialogFragment extends DialogFragment {
    private ImageView iconView;
    private View confirmButton;

    public MessageDialogFragment() {
        // Calling setStyle in the constructor means the no-title style is set before the dialog is
        // created; 0 means no custom theme is applied.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_message_dialog, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        iconView = (ImageView) view.findViewById(R.id.icon);
        confirmButton = view.findViewById(R.id.button);

        // The message is read from the arguments rather than from a field, so it is still
        // available when the framework recreates the fragment from its saved arguments.
        final SystemMessage message = getArguments().getParcelable("extra-data");

        ImageLoaderHelper.display(message.popupImageUrl, iconView);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is opened first, while getActivity still returns the host
                // activity; dismiss follows.
                ActivityDetailActivity.show(getActivity(), message);
                dismiss();
            }
        });
    }

    public static MessageDialogFragment newInstance(SystemMessage message) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra-data", message);
        fragment.setArguments(args);
        return fragment;
    }
}
