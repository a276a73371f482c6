package com.dortatec.widget.decoration;

/**
 * Tells {@link GroupDividerDecoration} which divider goes above the item at a position.
 */
public interface DividerProvider {

    DividerType getDividerType(int position);

    enum DividerType {
        /**
         * A group row.
         */
        GROUP,
        /**
         * The first child row of a group.
         */
        FIRST_CHILD,
        /**
         * Any later child row of a group.
         */
        NOT_FIRST_CHILD
    }
}
