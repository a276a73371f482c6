/*
 * Lets a pager adapter fill each tab's badge on attach and release it on detach.
 */
package com.dortatec.widget.badgetablayout;

public interface TabBadgeBinder {

    void bindBadge(int index, BadgeTab target);

    void unbindBadge(int index);
}
