/*
 * Moshi-mapped linked-account entry, as returned in getProfile's page: its type, whether it is
 * bound, and its nickname.
 */
package com.dortatec.api.service.user.objects;

import com.squareup.moshi.Json;

public class AssociatedAccount {

    /**
     * 关联账号类型
     */
    @Json(name = "type")
    public AssociatedType type;

    /**
     * 是否已绑定
     */
    @Json(name = "is_bind")
    public boolean isBound;

    /**
     * 关联账号昵称
     */
    @Json(name = "nickname")
    public String nickname;

}
