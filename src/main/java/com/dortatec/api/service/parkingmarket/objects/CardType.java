/*
 * Moshi-mapped card category with an id, name and card list, sortable by id through compareTo.
 */
package com.dortatec.api.service.parkingmarket.objects;

import com.squareup.moshi.Json;

import com.dortatec.api.service.parkingmarket.objects.SpaceDetail.Card;

import java.util.List;

public class CardType implements Comparable {

    @Json(name = "type_id")
    public int typeId;

    @Json(name = "type_name")
    public String typeName;

    @Json(name = "cards")
    public List<Card> cards;

    @Override
    public int compareTo(Object o) {
        return compareById((CardType) o);
    }

    public int compareById(CardType o) {
        // Subtracts this id from the other's, so sorting puts the higher type_id first: for 3
        // against 1 it gives 1 - 3 = -2, placing 3 ahead.
        return o.typeId - this.typeId;
    }

}
