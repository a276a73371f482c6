/*
 * Request params whose constructor puts the given order id under order_id.
 */
package com.dortatec.api.service.parkingmarket.params;

import com.dortatec.api.service.Params;

public class OrderParams extends Params {

    public OrderParams(String orderId) {
        put("order_id", orderId);
    }
}
