/*
 * Fluent builder for card-binding request values. Each setter stores one key and returns this, so
 * calls can be chained.
 */
package com.dortatec.api.service.bankcard.params;

import com.dortatec.api.service.Params;
import com.dortatec.api.service.bankcard.objects.BankCardType;

public class BindParams extends Params {

  public BindParams cardType(BankCardType cardType) {
    // Sends the ordinal, so CREDIT_CARD becomes 2. Reordering BankCardType changes the value sent,
    // and a null type throws NullPointerException.
    put("card_type", cardType.ordinal());
    return this;
  }

  public BindParams username(String username) {
    put("name", username);
    return this;
  }

  public BindParams card(String card) {
    put("card", card);
    return this;
  }

  public BindParams mobile(String mobile) {
    put("mobile", mobile);
    return this;
  }

  public BindParams idNumber(String idNumber) {
    put("id_number", idNumber);
    return this;
  }

  public BindParams validThru(String validThru) {
    put("valid_thru", validThru);
    return this;
  }

  public BindParams cvn2(String cvn2) {
    put("cvn2", cvn2);
    return this;
  }

}
