/*
 * A bottom-sheet menu that inflates the avatar-picking layout and reacts to its three buttons. The
 * take-photo and album buttons call the matching Callback method when one has been set, and every
 * button, cancel included, dismisses the sheet. The callback field is read at click time, so
 * setCallback only has to run before a click.
 */
package com.dortatec.widget.choosephoto;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatec.app.R;

public class ChoosePictureMenu extends BottomSheetDialogFragment {

    private Callback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.menu_pick_avatar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must come after inflation, because the binding looks up the buttons inside the view
        // that onCreateView returned.
        ButterKnife.bind(this, view);
    }

    @OnClick
    void onTakePhotoClick() {
        // The callback may be unset; dismiss() still runs on every click.
        if (callback != null) {
            callback.onTakePhoto();
        }
        dismiss();
    }

    @OnClick
    void onChooseFromAlbumClick() {
        if (callback != null) {
            callback.onChooseFromAlbum();
        }
        dismiss();
    }

    @OnClick
    void onCancelClick() {
        dismiss();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

        void onTakePhoto();

        void onChooseFromAlbum();
    }
}
