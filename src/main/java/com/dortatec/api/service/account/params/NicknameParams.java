/*
 * Request parameters holding one nickname entry, set at construction.
 */
package com.dortatec.api.service.account.params;

import com.dortatec.api.service.Params;

public class NicknameParams extends Params {

  public NicknameParams(String nickname) {
    put("nickname", nickname);
  }

}
