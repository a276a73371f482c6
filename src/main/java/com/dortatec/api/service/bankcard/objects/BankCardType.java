/*
 * Card kinds. BindParams sends each one's ordinal, from 0 to 2, as card_type.
 */
package com.dortatec.api.service.bankcard.objects;

public enum BankCardType {
  ERROR, DEBIT_CARD, CREDIT_CARD;
}
