/*
 * Holds one list per element class for the whole process. get() creates and registers an empty
 * list on first access, so callers can add to the returned list directly, and put() stores an
 * empty list in place of null. clearAll() drops only the Vehicle and BankCard lists.
 */
package com.dortatec.app.cache.list;

import com.dortatec.api.service.bankcard.objects.BankCard;
import com.dortatec.api.service.vehicle.objects.Vehicle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListCache {

    @SuppressWarnings("rawtypes")
    static HashMap<Class<?>, List> lists = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> void put(Class<T> clazz, List<T> list) {
        lists.put(clazz, list == null ? new ArrayList<T>() : list);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> get(Class<T> clazz) {
        List<T> list = lists.get(clazz);
        if (list == null) {
            list = new ArrayList<T>();
            lists.put(clazz, list);
        }
        return list;
    }

    public static <T> void remove(Class<T> clazz) {
        lists.remove(clazz);
    }

    public static void clearAll() {
        remove(Vehicle.class);
        remove(BankCard.class);
    }

}
