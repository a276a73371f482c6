/*
 * Pairs a marker's park with whether that marker is selected.
 */
package com.dortatec.app.main;

class MarkerTag {
    final Object park;
    boolean selected;

    MarkerTag(Object park) {
        this.park = park;
    }
}
