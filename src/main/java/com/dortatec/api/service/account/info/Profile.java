/*
 * User profile model read from matching JSON keys, with a nested level object that holds a name
 * and an integer value.
 */
package com.dortatec.api.service.account.info;

import com.squareup.moshi.Json;

/**
 * 用户信息
 */
public class Profile {

  @Json(name = "nickname")
  public String nickname;

  @Json(name = "avatar")
  public String avatar;

  @Json(name = "mobile")
  public String mobile;

  @Json(name = "level")
  public Level level;

  public static class Level {

    @Json(name = "name")
    public String name;

    @Json(name = "value")
    public int value;

  }

}
