package com.dortatec.api.service.account;

import com.dortatec.api.net.MethodOption;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.account.info.ExpRecord;
import com.dortatec.api.service.account.info.LevelInfo;
import com.dortatec.api.service.account.info.Profile;
import com.dortatec.api.service.account.params.AvatarParams;
import com.dortatec.api.service.account.params.NicknameParams;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.params.PageParams;

import retrofit2.a.o;

import rx.c_2;

/**
 * All calls share the path "/", so the MethodOption number alone tells them apart. Keep numbers
 * unique. getRecords is paged through PageParams.
 */
public interface AccountService {

  /**
   * 用户信息
   */
  @o(a = "/")
  @MethodOption(2004)
  c_2<DataResponse<Profile>> getProfile(@retrofit2.a.a NullParams params);

  /**
   * 经验值记录
   */
  @o(a = "/")
  @MethodOption(2031)
  c_2<PageResponse<ExpRecord>> getRecords(@retrofit2.a.a PageParams params);

  /**
   * 等级信息
   */
  @o(a = "/")
  @MethodOption(2033)
  c_2<DataResponse<LevelInfo>> getLevel(@retrofit2.a.a NullParams params);

  /**
   * 更新头像
   */
  @o(a = "/")
  @MethodOption(2053)
  c_2<ApiResponse> updateAvatar(@retrofit2.a.a AvatarParams params);

  /**
   * 更新昵称
   */
  @o(a = "/")
  @MethodOption(2051)
  c_2<ApiResponse> updateNickname(@retrofit2.a.a NicknameParams params);

}
