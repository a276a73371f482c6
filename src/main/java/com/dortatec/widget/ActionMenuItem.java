/*
 * Holds the data for one menu row: ActionMenu reads the text and colour to build the row and
 * reports the id when it is clicked.
 */
package com.dortatec.widget;

/**
 * {@link ActionMenu} 的一项：id、文字和文字颜色.
 */
public class ActionMenuItem {

    final int id;
    final String text;
    final int color;

    public ActionMenuItem(int id, String text, int color) {
        this.id = id;
        this.text = text;
        this.color = color;
    }
}
