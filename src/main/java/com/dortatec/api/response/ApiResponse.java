package com.dortatec.api.response;

import com.squareup.moshi.Json;

/**
 * Status, code and message shared by every reply; JSON "status" maps to success.
 */
public class ApiResponse {

  @Json(name = "status")
  public final boolean success;
  @Json(name = "code")
  public final String code;
  @Json(name = "message")
  public final String message;

  /**
   * Copies the status fields so subclasses can carry them next to their own payload. Null, as
   * when Moshi builds a reply before filling its fields, copies nothing.
   */
  public ApiResponse(ApiResponse response) {
    success = response != null && response.success;
    code = response == null ? null : response.code;
    message = response == null ? null : response.message;
  }
}
