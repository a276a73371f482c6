/*
 * Paging parameters that also carry the number key given at construction.
 */
package com.dortatec.api.service.bankcard.params;

import com.dortatec.api.service.params.PageParams;

public class NumberPageParams extends PageParams<NumberPageParams> {

  public NumberPageParams(String number) {
    put("number", number);
  }

}
