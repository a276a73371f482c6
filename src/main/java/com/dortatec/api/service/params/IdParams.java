/*
 * A parameter set that carries one id string under the key id.
 */
package com.dortatec.api.service.params;

import com.dortatec.api.service.Params;

public class IdParams extends Params {
    public IdParams(String id) {
        put("id", id);
    }
}
