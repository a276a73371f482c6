/*
 * Request parameters holding one avatar_url entry, set at construction.
 */
package com.dortatec.api.service.account.params;

import com.dortatec.api.service.Params;

public class AvatarParams extends Params {

  public AvatarParams(String avatarUrl) {
    put("avatar_url", avatarUrl);
  }

}
