/*
 * User level model read from JSON. upper_limit is held as a long while lower_limit is an int, and
 * next_level arrives as a string.
 */
package com.dortatec.api.service.account.info;

import com.squareup.moshi.Json;

public class LevelInfo {

  @Json(name = "level")
  public int level;

  @Json(name = "exp")
  public int exp;

  @Json(name = "name")
  public String name;

  @Json(name = "next_level")
  public String nextLevel;

  @Json(name = "lower_limit")
  public int lowerLimit;

  @Json(name = "upper_limit")
  public long upperLimit;

  @Json(name = "privileges")
  public Privileges privileges;

  /**
   * Nested object read from the privileges key, whose two fields are both strings.
   */
  public static class Privileges {

    @Json(name = "level_exclusive")
    public String levelExclusive;

    @Json(name = "exp_doubled")
    public String expDoubled;

  }

}
