/*
 * Groups fixed integer resource identifiers for the keyboard component by kind, in nested holder
 * classes of static constants. The two Styleable arrays are built from the Attrs values, and each
 * array comes with index constants that give an attribute's position in it, so the arrays and
 * their indexes must be changed together.
 */
package com.dortatec.keyboard;

public final class ResourceIds {

    /**
     * Changing a value here changes the Styleable arrays below, which are built from these
     * constants.
     */
    public static final class Attrs {
        public static final int pwkInputStyle = 2130969072;
        public static final int pwkBubbleColor = 2130969071;
        public static final int pwkInputTextSize = 2130969073;
        public static final int pwkItemBorderSelectedColor = 2130969074;
        public static final int pwkOKKeyColor = 2130969075;
        public static final int pwkSelectedDrawable = 2130969076;
    }

    /**
     * All values here are compile-time constants, so Java copies them into any class that reads
     * them; after a change, those classes must be recompiled to see the new value.
     */
    public static final class Colors {
        public static final int pwk_primary_color = 2131099845;
        public static final int pwk_primary_dark_color = 2131099846;
        public static final int pwk_key_pressed_gray = 2131099837;
        public static final int pwk_border_gray = 2131099833;
        public static final int pwk_text_color = 2131099847;

        public static final int pwk_keyboard_primary_color = 2131099843;
        public static final int pwk_keyboard_primary_dark_color = 2131099844;
        public static final int pwk_key_pressed_bubble_text = 2131099836;
        public static final int pwk_keyboard_background = 2131099838;
        public static final int pwk_keyboard_divider = 2131099839;
        public static final int pwk_keyboard_key_ok_text = 2131099840;
        public static final int pwk_keyboard_key_ok_tint_color = 2131099841;
        public static final int pwk_keyboard_key_text = 2131099842;

        public static final int pwk_input_item_text_border = 2131099834;
        public static final int pwk_input_item_text_filled = 2131099835;
    }

    public static final class Drawables {

        public static final int pwk_space_horizontal = 2131231084;
        public static final int pwk_space_horizontal_narrow = 2131231085;
        public static final int pwk_space_vertical = 2131231086;
        public static final int pwk_key_delete = 2131231080;
        public static final int pwk_keyboard_key_general_bg = 2131231081;
        public static final int pwk_key_bubble_bg = 2131231079;

        public static final int pwk_input_item_border_gray = 2131231076;
        public static final int pwk_input_item_bg_highlight_filled = 2131231075;
        public static final int pwk_input_item_bg_border_key = 2131231074;
        public static final int pwk_input_item_border_key = 2131231077;
        public static final int pwk_input_item_filled = 2131231078;
        public static final int pwk_input_divider_line = 2131231072;
        public static final int pwk_input_divider_space = 2131231073;

        public static final int pwk_keyboard_key_general_bg_pressed = 2131231083;
        public static final int pwk_keyboard_key_general_bg_normal = 2131231082;
    }

    /**
     * These ints are identifiers, not sizes; the actual dimensions come only from a resource
     * lookup with them.
     */
    public static final class Dimens {
        public static final int pwk_keyboard_key_cn_text_size = 2131165459;
        public static final int pwk_keyboard_key_en_text_size = 2131165460;
        public static final int pwk_keyboard_bubble_cn_text_size = 2131165457;
        public static final int pwk_keyboard_bubble_en_text_size = 2131165458;

        public static final int pwk_keyboard_padding_left = 2131165465;
        public static final int pwk_keyboard_padding_right = 2131165466;
        public static final int pwk_keyboard_padding_top = 2131165467;
        public static final int pwk_keyboard_padding_bottom = 2131165464;
        public static final int pwk_keyboard_key_height = 2131165461;
        public static final int pwk_keyboard_key_space_horizontal = 2131165462;
        public static final int pwk_keyboard_key_space_vertical = 2131165463;

        public static final int pwk_input_view_border_width = 2131165453;
        public static final int pwk_input_view_border_width_inset = 2131165454;
        public static final int pwk_input_view_divider_split_line = 2131165455;
        public static final int pwk_input_view_divider_split_space = 2131165456;
        public static final int pwk_input_item_text_size = 2131165452;

        public static final int pwk_input_item_radius = 2131165451;
        public static final int pwk_input_item_highlight_border_width = 2131165450;
    }

    /**
     * number_0 to number_7 run consecutively, each one above the previous, eight ids in all.
     */
    public static final class Ids {

        public static final int keyboard_wrapper_id = 2131296535;

        public static final int number_0 = 2131296635;
        public static final int number_1 = 2131296636;
        public static final int number_2 = 2131296637;
        public static final int number_3 = 2131296638;
        public static final int number_4 = 2131296639;
        public static final int number_5 = 2131296640;
        public static final int number_6 = 2131296641;
        public static final int number_7 = 2131296642;
    }

    public static final class Layouts {
        public static final int pwk_input_view = 2131493072;
    }

    public static final class Strings {
        public static final int pwk_change_to_energy = 2131624391;
        public static final int pwk_change_to_energy_disallow = 2131624392;
        public static final int pwk_change_to_normal = 2131624393;
        public static final int pwk_now_is_energy = 2131624394;
        public static final int pwk_now_is_normal = 2131624395;
    }

    public static final class Styleable {
        /**
         * Entries stay in ascending numeric order, the order Android's styled-attribute lookup
         * expects; a new attribute goes in its sorted place and the index constants after it shift
         * by one.
         */
        public static final int[] InputView = {// @formatter:off
                Attrs.pwkInputTextSize,
                Attrs.pwkItemBorderSelectedColor,
                Attrs.pwkSelectedDrawable
        };// @formatter:on
        /**
         * Positions in InputView: text size 0, selected border color 1, selected drawable 2;
         * reading index 1 returns the value for the attribute with id pwkItemBorderSelectedColor.
         */
        public static final int InputView_pwkInputTextSize = 0;
        public static final int InputView_pwkItemBorderSelectedColor = 1;
        public static final int InputView_pwkSelectedDrawable = 2;


        /**
         * Same ordering rule as InputView: the bubble color id is below the OK key color id, so it
         * sits first.
         */
        public static final int[] KeyboardView = {
                Attrs.pwkBubbleColor,
                Attrs.pwkOKKeyColor
        };
        /**
         * Indexes into KeyboardView, bubble color at 0 and OK key color at 1.
         */
        public static final int KeyboardView_pwkBubbleColor = 0;
        public static final int KeyboardView_pwkOKKeyColor = 1;
    }
}
