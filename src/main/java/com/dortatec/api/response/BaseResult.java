/*
 * Status reply in which a status of zero, not a boolean flag, means success.
 */
package com.dortatec.api.response;

import com.squareup.moshi.Json;

public class BaseResult {

    @Json(name = "status")
    public int status;
    @Json(name = "msg")
    public String message;
    @Json(name = "data")
    public String data;

    public boolean isSuccess() {
        return status == 0;
    }
}
