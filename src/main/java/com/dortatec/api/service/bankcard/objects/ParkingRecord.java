/*
 * One parking payment entry, with a time, a park name, the paid amount as an integer, and a result
 * string.
 */
package com.dortatec.api.service.bankcard.objects;

import com.squareup.moshi.Json;

public class ParkingRecord {

  @Json(name = "time")
  public String time;

  @Json(name = "park")
  public String parkName;

  @Json(name = "paid")
  public int paidAmount;

  @Json(name = "result")
  public String result;

}
