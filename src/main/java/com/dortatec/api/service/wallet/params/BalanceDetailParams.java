/*
 * Params builder that stores requestOrder under the key request_order and returns this so calls
 * chain.
 */
package com.dortatec.api.service.wallet.params;

import com.dortatec.api.service.Params;

public class BalanceDetailParams extends Params {

    public BalanceDetailParams requestOrder(String requestOrder) {
        put("request_order", requestOrder);
        return this;
    }
}
