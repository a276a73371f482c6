/*
 * Card purchase request, built by chaining setters for card id, card count, start time, plate
 * number and payment channel.
 */
package com.dortatec.api.service.parkingmarket.params;

import com.dortatec.api.service.Params;
import com.dortatec.api.service.wallet.params.PayType;

public class PayCardParams extends Params {
    public PayCardParams card(String val) {
        put("card_id", val);
        return this;
    }

    public PayCardParams count(int val) {
        put("card_count", val);
        return this;
    }

    public PayCardParams startTime(long val) {
        put("start_time", val);
        return this;
    }

    public PayCardParams vehicle(String val) {
        put("number", val);
        return this;
    }

    /**
     * Sends the PayType's value field as channel, so a null PayType throws a NullPointerException
     * here.
     */
    public PayCardParams payType(PayType val) {
        put("channel", val.value);
        return this;
    }
}
