/*
 * Builds the licence-plate keyboard. The static helpers decide which characters are valid at each
 * plate position, and keys() lays the characters out in fixed rows, disabling any key that is not
 * valid at the current position. charsAt narrows the set by position and plate type, and
 * plateLength gives 7 or 8 cells. An instance reads the labels for the action keys once from
 * resources in its constructor. keys() then appends delete, OK and the energy/normal toggle to
 * every layout it builds.
 */
package com.dortatec.keyboard.engine;

import android.content.Context;

import com.dortatec.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 键盘引擎：决定车牌每一位可输入的字符，以及键盘的按键布局
 */
public class KeyboardEngine {

    public static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    // 字母不含I、O
    public static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    public static final String DIGITS = "0123456789";
    // 普通车牌末位的特殊字，港、澳只用于粤字车牌
    public static final String SPECIALS = "学警港澳挂";

    private static final String[] PROVINCE_ROWS = {"京津沪渝冀豫云辽黑湘", "皖鲁新苏浙赣鄂桂甘晋", "蒙陕吉闽贵粤青藏川宁", "琼"};
    private static final String[] CHAR_ROWS = {"1234567890", "QWERTYUP港澳", "ASDFGHJKL学", "ZXCVBNM警挂"};

    private final String deleteText;
    private final String okText;
    private final String energyText;
    private final String normalText;

    public KeyboardEngine(Context context) {
        deleteText = context.getString(R.string.pwk_key_delete);
        okText = context.getString(android.R.string.ok);
        energyText = context.getString(R.string.pwk_change_to_energy);
        normalText = context.getString(R.string.pwk_change_to_normal);
    }

    /**
     * 车牌长度：普通车牌7位，新能源车牌8位
     */
    public static int plateLength(boolean energy) {
        return energy ? 8 : 7;
    }

    /**
     * 车牌第position位可输入的字符；number为已输入的车牌，用于判断省份
     */
    public static String charsAt(String number, int position, boolean energy) {
        if (position == 0) {
            return PROVINCES;
        }
        if (position == 1) {
            return LETTERS;
        }
        // For a normal plate only the last position, index 6, reaches the special-character
        // branch; energy plates never do, so position 7 of an energy plate offers only letters and
        // digits.
        if (energy || position < plateLength(false) - 1) {
            return LETTERS + DIGITS;
        }
        // Example: "粤B1234" at position 6 adds 学警港澳挂, while any other province adds only 学警挂.
        // number must not be null here.
        return LETTERS + DIGITS + (number.startsWith("粤") ? SPECIALS : "学警挂");
    }

    /**
     * 含特殊字的车牌不能切换为新能源车牌
     */
    public static boolean allowsEnergy(String number) {
        // Checks every special character; a plate that contains any of them, for example ending in
        // 挂, returns false.
        for (int i = 0; i < SPECIALS.length(); i++) {
            if (number.indexOf(SPECIALS.charAt(i)) >= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 第position位的键盘布局：每行按键，当前位不可输入的按键为禁用；最后两行带功能按键
     */
    public List<List<KeyEntry>> keys(String number, int position, boolean energy) {
        final String allowed = charsAt(number, position, energy);
        final List<List<KeyEntry>> rows = new ArrayList<>();
        // Position 0 shows the province rows. Every other position shows the letter/digit rows,
        // which also hold the special characters, disabled unless allowed.
        for (String row : position == 0 ? PROVINCE_ROWS : CHAR_ROWS) {
            final List<KeyEntry> keys = new ArrayList<>();
            for (int i = 0; i < row.length(); i++) {
                final String text = row.substring(i, i + 1);
                // A key is enabled only if its text occurs in the allowed set; for example, at
                // position 1 the digit keys stay visible but disabled.
                keys.add(new KeyEntry(text, KeyType.GENERAL, null, allowed.contains(text)));
            }
            rows.add(keys);
        }
        // Delete and OK are appended to the last character row: the row holding only 琼, or the
        // ZXCV row.
        final List<KeyEntry> lastRow = rows.get(rows.size() - 1);
        lastRow.add(new KeyEntry(deleteText, KeyType.ACTION, KeyAction.DELETE, true));
        lastRow.add(new KeyEntry(okText, KeyType.ACTION, KeyAction.OK, true));
        // A separate final row holds one toggle key, whose label names the plate type to switch
        // to.
        rows.add(Collections.singletonList(new KeyEntry(energy ? normalText : energyText, KeyType.ACTION, KeyAction.SWITCH_ENERGY, true)));
        return rows;
    }
}
