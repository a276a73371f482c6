/*
 * Status reply carrying a page of items and a cursor, with its status copied from another reply.
 */
package com.dortatec.api.response;

import java.util.List;

public class PageResponse<T> extends ApiResponse {

  public final String cursor;
  public final List<T> items;

  public PageResponse(ApiResponse response, String cursor, List<T> items) {
    super(response);
    this.cursor = cursor;
    this.items = items;
  }
}
