/*
 * Status reply plus one typed payload read from the data key.
 */
package com.dortatec.api.response;

import com.squareup.moshi.Json;

public class DataResponse<T> extends ApiResponse {

  @Json(name = "data")
  public T data;

  /**
   * Passing null leaves success false and code and message null.
   */
  protected DataResponse() {
    super(null);
  }
}
