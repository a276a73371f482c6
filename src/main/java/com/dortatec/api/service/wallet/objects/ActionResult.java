/*
 * Holds one JSON-mapped entry: a message text, an ibean count and a time string.
 */
package com.dortatec.api.service.wallet.objects;

import com.squareup.moshi.Json;

public class ActionResult {

    @Json(name = "message")
    public String message;

    @Json(name = "ibean")
    public int ibean;

    @Json(name = "time")
    public String time;


}
