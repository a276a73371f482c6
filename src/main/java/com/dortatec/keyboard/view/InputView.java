/*
 * Shows the plate as a row of eight single-character cells and tracks one selected cell; the
 * eighth cell is hidden for normal 7-character plates. setNumber, input, delete and setEnergy
 * change cell text and then move the selection through select, which restyles every cell and
 * notifies the listener. getNumber joins the text of the cells that belong to the current plate
 * type, so blank cells shorten the result. The cells come from the inflated layout, which must
 * contain the eight ids number_0 to number_7.
 */
package com.dortatec.keyboard.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.keyboard.engine.KeyboardEngine;

/**
 * 车牌输入框：7位（新能源8位）输入格，其中一格为选中格
 */
public class InputView extends LinearLayout {

    /**
     * 选中格变化监听
     */
    public interface OnSelectedChangeListener {
        void onSelectedChanged(int index);
    }

    /**
     * There are always eight cells; the eighth is shown and read only for energy plates.
     */
    private final TextView[] cells = new TextView[8];
    /**
     * Every caller of select clamps this to the range 0 to plateLength(energy)-1.
     */
    private int selectedIndex;
    private boolean energy;
    private OnSelectedChangeListener selectedListener;

    public InputView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.pwk_input_view, this);

        final Resources res = getResources();
        setPadding(res.getDimensionPixelSize(R.dimen.pwk_keyboard_padding_left), res.getDimensionPixelSize(R.dimen.pwk_keyboard_padding_top),
                res.getDimensionPixelSize(R.dimen.pwk_keyboard_padding_right), res.getDimensionPixelSize(R.dimen.pwk_keyboard_padding_bottom));
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.pwk_input_divider_space));
        setShowDividers(SHOW_DIVIDER_MIDDLE);

        final int[] ids = {R.id.number_0, R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4, R.id.number_5, R.id.number_6, R.id.number_7};
        for (int i = 0; i < cells.length; i++) {
            final int index = i;
            cells[i] = (TextView) findViewById(ids[i]);
            // 点击输入格将其选中
            cells[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        // Starting empty hides the eighth cell and selects cell 0.
        setNumber("");
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        selectedListener = listener;
    }

    /**
     * 填入车牌；8位为新能源车牌。选中第一个空格，填满时选中最后一格
     */
    public void setNumber(String number) {
        // Only an exact 8-character string counts as energy; any other length is treated as a
        // normal plate, though up to eight characters are still written into the cells.
        energy = number.length() == KeyboardEngine.plateLength(true);
        cells[7].setVisibility(energy ? VISIBLE : GONE);
        for (int i = 0; i < cells.length; i++) {
            cells[i].setText(i < number.length() ? number.substring(i, i + 1) : "");
        }
        final int length = KeyboardEngine.plateLength(energy);
        // Selects the first empty cell, capped at the last one: "京A1234" selects index 6, and a
        // full "京A12345" also selects 6.
        select(Math.min(number.length(), length - 1));
    }

    /**
     * 已输入的车牌
     */
    public String getNumber() {
        final StringBuilder number = new StringBuilder();
        // Reads only the cells of the current plate type, so the hidden cell 7 is skipped on
        // normal plates.
        for (int i = 0; i < KeyboardEngine.plateLength(energy); i++) {
            number.append(cells[i].getText());
        }
        return number.toString();
    }

    public boolean isCompleted() {
        // Empty cells add nothing to getNumber, so a shorter result means some cell is still
        // blank.
        return getNumber().length() == KeyboardEngine.plateLength(energy);
    }

    public boolean isEnergy() {
        return energy;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 切换新能源（8位）与普通（7位）车牌；切回普通车牌时丢弃第8位
     */
    public void setEnergy(boolean energy) {
        this.energy = energy;
        cells[7].setVisibility(energy ? VISIBLE : GONE);
        // Clearing cell 7 here stops a stale eighth character from reappearing if the plate is
        // switched back to energy.
        if (!energy) {
            cells[7].setText("");
        }
        // Clamps the selection, e.g. from index 7 back to 6 when leaving energy mode.
        select(Math.min(selectedIndex, KeyboardEngine.plateLength(energy) - 1));
    }

    /**
     * 在选中格输入，然后选中下一格
     */
    public void input(String text) {
        cells[selectedIndex].setText(text);
        // On the last cell the selection stays put, so further input overwrites the last
        // character.
        select(Math.min(selectedIndex + 1, KeyboardEngine.plateLength(energy) - 1));
    }

    /**
     * 清除选中格；选中格为空时清除并选中前一格
     */
    public void delete() {
        // Only an empty selected cell moves the selection back: with cell 3 empty and selected,
        // cell 2 is selected and then cleared. At index 0 it just clears cell 0.
        if (TextUtils.isEmpty(cells[selectedIndex].getText()) && selectedIndex > 0) {
            select(selectedIndex - 1);
        }
        cells[selectedIndex].setText("");
        // Restyles again, because the text changed after select had already drawn the backgrounds.
        updateCells();
    }

    /**
     * Every selection change passes through here, which keeps the backgrounds and the listener in
     * step; the listener is called even when the index is unchanged.
     */
    private void select(int index) {
        selectedIndex = index;
        updateCells();
        if (selectedListener != null) {
            selectedListener.onSelectedChanged(index);
        }
    }

    /* 按选中与填写状态设置输入格背景 */
    private void updateCells() {
        // Loops over all eight cells, including the hidden one.
        for (int i = 0; i < cells.length; i++) {
            final boolean filled = !TextUtils.isEmpty(cells[i].getText());
            final int background;
            if (i == selectedIndex) {
                background = filled ? R.drawable.pwk_input_item_bg_highlight_filled : R.drawable.pwk_input_item_border_key;
            } else {
                background = filled ? R.drawable.pwk_input_item_filled : R.drawable.pwk_input_item_border_gray;
            }
            cells[i].setBackgroundResource(background);
        }
    }
}
