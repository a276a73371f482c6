/*
 * Shows a plate input and a key panel in a bottom sheet and reports a completed plate to the
 * listener. One static KeyboardEngine, created once from the application context, computes the
 * keys to show; callers attach a FragmentManager before show and call release when done.
 * KeyboardSheet reads the plate number, the listener and the engine from the PlateKeyboard that
 * created it, and refreshes the keys at start, on each selection change and after each delete.
 */
package com.dortatec.app.vehicle.keyboard;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dortatec.app.R;
import com.dortatec.keyboard.engine.KeyAction;
import com.dortatec.keyboard.engine.KeyboardEngine;
import com.dortatec.keyboard.view.InputView;
import com.dortatec.keyboard.view.KeyboardListener;
import com.dortatec.keyboard.view.KeyboardView;

/**
 * 车牌键盘：在底部弹出车牌输入框和键盘，按确定时把填满的车牌交给OnVehiclePickListener。
 */
public class PlateKeyboard {

    private static final String TAG = "plate-keyboard";
    /**
     * Shared by every instance and never cleared; preload creates it once, so show must follow
     * attach or preload, or updateKeys would meet a null engine.
     */
    private static KeyboardEngine engine;

    private FragmentManager fragmentManager;
    private OnVehiclePickListener pickListener;
    /**
     * Starts empty, so the sheet opens with a blank plate unless setPlateNumber is called.
     */
    private String plateNumber = "";
    private boolean cancelable = true;
    private KeyboardSheet sheet;

    /**
     * 预先建立键盘引擎
     */
    public static void preload(Context context) {
        if (engine == null) {
            // The application context keeps the long-lived static engine from holding an activity.
            engine = new KeyboardEngine(context.getApplicationContext());
        }
    }

    public void attach(Context context, FragmentManager fragmentManager) {
        preload(context);
        this.fragmentManager = fragmentManager;
    }

    /**
     * 打开键盘时输入框中的车牌
     */
    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setOnVehiclePickListener(OnVehiclePickListener listener) {
        pickListener = listener;
    }

    /**
     * 能否用返回键或点击键盘外部关闭键盘；不能时只有确定键关闭键盘
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        // Each call makes a new sheet and replaces the reference, so release dismisses only the
        // latest one.
        sheet = new KeyboardSheet();
        sheet.keyboard = this;
        // Applied before show so back-key and outside taps follow the setting.
        sheet.setCancelable(cancelable);
        sheet.show(fragmentManager, TAG);
    }

    /**
     * 关闭键盘并放开引用
     */
    public void release() {
        if (sheet != null) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the state
            // has been saved.
            sheet.dismissAllowingStateLoss();
            sheet = null;
        }
        fragmentManager = null;
        // After release, attach and setOnVehiclePickListener must be called again before the next
        // show.
        pickListener = null;
    }

    /**
     * 底部弹出的输入框和键盘
     */
    public static class KeyboardSheet extends BottomSheetDialogFragment {

        /**
         * Set directly by show, not through fragment arguments, so it is lost when the system
         * recreates the fragment.
         */
        PlateKeyboard keyboard;
        private InputView inputView;
        private KeyboardView keyboardView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // 重建后没有所属的键盘，直接关闭
            if (keyboard == null) {
                dismissAllowingStateLoss();
                return null;
            }
            final Context context = inflater.getContext();
            final LinearLayout wrapper = new LinearLayout(context);
            wrapper.setId(R.id.keyboard_wrapper_id);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            inputView = new InputView(context);
            keyboardView = new KeyboardView(context);
            wrapper.addView(inputView);
            wrapper.addView(keyboardView);

            // The keyboard's plate seeds the input before any listener is set.
            inputView.setNumber(keyboard.plateNumber);
            inputView.setOnSelectedChangeListener(new InputView.OnSelectedChangeListener() {
                @Override
                public void onSelectedChanged(int index) {
                    // Selecting another position changes which keys apply, so they are recomputed.
                    updateKeys();
                }
            });
            keyboardView.setKeyboardListener(new KeyboardListener.KeyboardListenerAdapter() {
                @Override
                public void onTextInput(String key) {
                    inputView.input(key);
                }

                @Override
                public void onKeyAction(KeyAction action) {
                    switch (action) {
                        case DELETE:
                            inputView.delete();
                            // Keys are refreshed after a delete because the plate they depend on
                            // has changed.
                            updateKeys();
                            break;
                        case SWITCH_ENERGY:
                            switchEnergy();
                            break;
                        case OK:
                            // 车牌填满才交出；未填满时只关闭键盘
                            if (inputView.isCompleted()) {
                                // pickListener must be set, since a completed plate is passed to
                                // it without a null check.
                                keyboard.pickListener.onPick(inputView.getNumber());
                            }
                            dismiss();
                            break;
                    }
                }
            });
            // Initial key set for the seeded plate and selection.
            updateKeys();
            return wrapper;
        }

        private void switchEnergy() {
            // energy is the requested new mode, the opposite of the current one.
            final boolean energy = !inputView.isEnergy();
            // Only a switch into energy mode is checked; switching back to normal is always
            // allowed and shows the normal-mode toast.
            if (energy && !KeyboardEngine.allowsEnergy(inputView.getNumber())) {
                Toast.makeText(getContext(), R.string.pwk_change_to_energy_disallow, Toast.LENGTH_SHORT).show();
                return;
            }
            inputView.setEnergy(energy);
            Toast.makeText(getContext(), energy ? R.string.pwk_now_is_energy : R.string.pwk_now_is_normal, Toast.LENGTH_SHORT).show();
        }

        private void updateKeys() {
            // Keys depend on the plate so far, the selected position and the energy flag; the
            // engine's result replaces what the keyboard view shows.
            keyboardView.update(engine.keys(inputView.getNumber(), inputView.getSelectedIndex(), inputView.isEnergy()));
        }
    }
}
