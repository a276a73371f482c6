/*
 * Retrofit account endpoints that return RxJava Observables. Every call posts its parameter object
 * as the body to the root path, and the calls differ only by MethodOption number and parameter
 * type. Single results come wrapped in DataResponse and lists in PageResponse. The updates return
 * only the bare ApiResponse status.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * updateAvatar sends the avatar as a URL string under avatar_url, not as a file.
 */
public interface AccountService {

  /**
   * 用户信息
   */
  @POST("/")
  @MethodOption(2004)
  Observable<DataResponse<Profile>> getProfile(@Body NullParams params);

  /**
   * 经验值记录
   */
  @POST("/")
  @MethodOption(2031)
  Observable<PageResponse<ExpRecord>> getRecords(@Body PageParams params);

  /**
   * 等级信息
   */
  @POST("/")
  @MethodOption(2033)
  Observable<DataResponse<LevelInfo>> getLevel(@Body NullParams params);

  /**
   * 更新头像
   */
  @POST("/")
  @MethodOption(2053)
  Observable<ApiResponse> updateAvatar(@Body AvatarParams params);

  /**
   * 更新昵称
   */
  @POST("/")
  @MethodOption(2051)
  Observable<ApiResponse> updateNickname(@Body NicknameParams params);

}
