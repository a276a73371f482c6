/*
 * Keeps a most-recent-first list of strings for one Type, capped at limit entries, and stores it
 * as JSON under the type's name in a private SharedPreferences file. load() merges the stored
 * entries into the in-memory list, save() writes the whole list back, and clearStored drops one
 * type's entry. The preferences handle is created lazily and shared by all instances, and the file
 * is wiped if its "version" value is not 1.
 */
package com.dortatec.app.cache.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dortatec.api.json.Json;
import com.dortatec.app.WangApplication;

import java.util.ArrayList;
import java.util.List;

public class History {

    public enum Type {
        PARK,
        VEHICLE,
        CITY,
        RENTABLE_PARK,
    }

    private static volatile SharedPreferences prefs = null;

    /**
     * Double-checked locking on the volatile field, so the file is opened and version-checked only
     * once even with concurrent first calls.
     */
    private static SharedPreferences prefs() {
        if (null == prefs) {
            synchronized (History.class) {
                if (null == prefs) {
                    prefs = WangApplication.app().getSharedPreferences("com.dortatec.app_history", Context.MODE_PRIVATE);
                    // A fresh file has no "version" key, so the default of 1 passes; any other
                    // stored value clears every key.
                    if (prefs.getInt("version", 1) != 1) {
                        prefs.edit().clear().apply();
                    }
                }
            }
        }
        return prefs;
    }

    final Type type;
    public final List<String> items;
    private final int limit;

    public History(Type type, int limit) {
        this.type = type;
        this.items = new ArrayList<>();
        this.limit = limit;
    }

    /**
     * Moves an existing item to the front instead of duplicating it, then trims the tail. For
     * example, with limit 3, pushing d onto [a, b, c] gives [d, a, b, c] and then [d, a, b].
     */
    public void push(String item) {
        if (items.contains(item)) {
            items.remove(item);
        }
        items.add(0, item);
        while (items.size() > limit) {
            items.remove(limit);
        }
    }

    /**
     * Unlike push, entries are appended, so an existing item moves to the end, and trimming drops
     * entries beyond limit from the tail.
     */
    public void pushAll(List<String> item) {
        if (item == null || item.isEmpty()) {
            return;
        }
        for (String i : item) {
            if (items.contains(i)) {
                items.remove(i);
            }
            items.add(i);
        }

        while (items.size() > limit) {
            items.remove(limit);
        }
    }

    public void remove(String item) {
        items.remove(item);
    }

    public void clear() {
        items.clear();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void load() {
        String txt = prefs().getString(type.name(), null);
        if (!TextUtils.isEmpty(txt)) {
            try {
                pushAll(Json.fromJsonList(txt, String.class));
            } catch (Exception e) {
                prefs().edit().remove(type.name()).apply();
            }
        }
    }

    public void save() {
        prefs().edit().putString(type.name(), Json.toJson(items)).apply();
    }

    public static void clearStored(Type type) {
        prefs().edit().remove(type.name()).apply();
    }
}
