/*
 * Params preset at construction with one entry, limit.
 */
package com.dortatec.api.service.wallet.params;

import com.dortatec.api.service.Params;

public class LimitParams extends Params {

    public LimitParams(int limit) {
        put("limit", limit);
    }
}
