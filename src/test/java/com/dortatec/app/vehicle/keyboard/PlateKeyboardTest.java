/*
 * Drives the plate keyboard the way a caller does. setUp attaches it to a fresh activity and
 * records any plate its listener receives in picked, then shows it with an empty plate. Each test
 * then clicks key views in the shown sheet, found by text or by action, running the main looper
 * after every click. It checks either the input view's number or the picked plate.
 */
package com.dortatec.app.vehicle.keyboard;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.dortatec.keyboard.engine.KeyAction;
import com.dortatec.keyboard.engine.KeyEntry;
import com.dortatec.keyboard.view.InputView;
import com.dortatec.keyboard.view.KeyView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plate keyboard as its callers use it: shown from an activity, filled key by key, the plate
 * handed to the listener on OK.
 */
@RunWith(RobolectricTestRunner.class)
public class PlateKeyboardTest {

    private AppCompatActivity activity;
    private String picked;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlateKeyboard keyboard = new PlateKeyboard();
        keyboard.attach(activity, activity.getSupportFragmentManager());
        keyboard.setCancelable(false);
        keyboard.setOnVehiclePickListener(new OnVehiclePickListener() {
            @Override
            public void onPick(String plate) {
                picked = plate;
            }
        });
        keyboard.setPlateNumber("");
        keyboard.show();
        // Runs posted work so the shown sheet's fragment is added and has a view before any test
        // searches it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fillsPlateKeyByKey() {
        for (String key : new String[]{"粤", "B", "1", "2", "3", "4", "5"}) {
            press(key, null);
        }
        // With text null, find matches the key by its action instead.
        press(null, KeyAction.OK);
        assertEquals("粤B12345", picked);
    }

    @Test
    public void refusesKeyThePositionDoesNotTake() {
        press("京", null);
        // The second position takes letters only.
        press("1", null);
        press("A", null);
        assertEquals("京A", find(sheetView(), InputView.class, null, null).getNumber());
        press(null, KeyAction.OK);
        // OK on the two-character plate hands nothing to the listener, so picked keeps its null.
        assertNull(picked);
    }

    private View sheetView() {
        // The sheet is looked up anew for each press, as the activity's first fragment.
        return activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private void press(String text, KeyAction action) {
        find(sheetView(), KeyView.class, text, action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /* Walks the views for the first of the given class; a KeyView must also match text or action. */
    private static <T extends View> T find(View view, Class<T> type, String text, KeyAction action) {
        if (type.isInstance(view)) {
            KeyEntry key = view instanceof KeyView ? ((KeyView) view).getKeyEntry() : null;
            // A view that is not a KeyView matches on class alone. A KeyView matches on text when
            // text is given, else on action, so find(root, KeyView.class, null, KeyAction.OK)
            // passes over every key whose action differs.
            if (key == null || (text != null ? text.equals(key.text) : key.action == action)) {
                return type.cast(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first: children are tried in order, and the first match found below any of
                // them wins.
                T found = find(((ViewGroup) view).getChildAt(i), type, text, action);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
