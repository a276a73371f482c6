/*
 * A parameter set that carries one number string under the key number.
 */
package com.dortatec.api.service.params;

import com.dortatec.api.service.Params;

public class NumberParams extends Params {
    public NumberParams(String number) {
        put("number", number);
    }
}
