/*
 * One experience entry, holding a time, an exp count and a message.
 */
package com.dortatec.api.service.account.info;

import com.squareup.moshi.Json;

public class ExpRecord {

  @Json(name = "time")
  public String time;

  @Json(name = "exp")
  public int exp;

  @Json(name = "message")
  public String message;

}
