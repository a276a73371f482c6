package com.dortatec.api.service.user;

import com.dortatec.api.net.MethodOption;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.user.objects.AssociatedAccount;
import com.dortatec.api.service.user.objects.LoginSession;
import com.dortatec.api.service.user.objects.MobileExists;
import com.dortatec.api.service.user.objects.WeChatLoginResult;
import com.dortatec.api.service.user.params.ChangeMobileParams;
import com.dortatec.api.service.user.params.ChangePasswordParams;
import com.dortatec.api.service.user.params.CheckSMSParams;
import com.dortatec.api.service.user.params.LoginAccountParams;
import com.dortatec.api.service.user.params.LoginMobileParams;
import com.dortatec.api.service.user.params.LoginWeChatParams;
import com.dortatec.api.service.user.params.MobileParams;
import com.dortatec.api.service.user.params.RegisterParams;
import com.dortatec.api.service.user.params.ResetPasswordParams;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * <b>描述：</b>用户及登录相关接口
 */
public interface UserApi {

    /**
     * 获取短信验证码
     *
     * @param params 参数
     */
    @POST("/")
    @MethodOption(1005)
    Observable<DataResponse<MobileExists>> sendSmsCode(@Body MobileParams params);

    /**
     * 重新获取短信验证码
     *
     * @param params 参数
     */
    @POST("/")
    @MethodOption(1006)
    Observable<ApiResponse> resendSmsCode(@Body MobileParams params);

    /**
     * 校验短信验证码
     *
     * @param params 参数
     */
    @POST("/")
    @MethodOption(1007)
    Observable<ApiResponse> checkSmsCode(@Body CheckSMSParams params);

    /**
     * 注册
     *
     * @param params 参数
     */
    @POST("/")
    @MethodOption(1008)
    Observable<ApiResponse> register(@Body RegisterParams params);

    /**
     * 使用帐号密码登录
     *
     * @param params 参数
     */
    @POST("/")
    @MethodOption(1009)
    Observable<DataResponse<LoginSession>> loginByAccount(@Body LoginAccountParams params);

    /**
     * 使用短信验证码登录
     *
     * @param params 参数
     */
    @POST("/")
    @MethodOption(1012)
    Observable<DataResponse<LoginSession>> loginByMobile(@Body LoginMobileParams params);

    /**
     * 使用微信登录(返回登录session)
     *
     * @param params 参数
     */
    @POST("/")
    @MethodOption(1013)
    Observable<DataResponse<WeChatLoginResult>> loginByWeChat(@Body LoginWeChatParams params);

    /**
     * 修改登录密码
     *
     * @param params 参数
     */
    @POST("/")
    @MethodOption(2002)
    Observable<ApiResponse> changePassword(@Body ChangePasswordParams params);

    /**
     * 重设登录密码
     *
     * @param params 参数
     */
    @POST("/")
    @MethodOption(2003)
    Observable<ApiResponse> resetPassword(@Body ResetPasswordParams params);

    /**
     * 重置密码操作中，校验短信验证码
     *
     * @param params 参数
     */
    @POST("/")
    @MethodOption(2048)
    Observable<ApiResponse> verifySmsForReset(@Body CheckSMSParams params);

    /**
     * 绑定微信
     *
     * @param params 参数
     */
    @POST("/")
    @MethodOption(2049)
    Observable<ApiResponse> bindWeChat(@Body LoginWeChatParams params);

    /**
     * 获取已关联的账号
     *
     * @param params 参数
     */
    @POST("/")
    @MethodOption(2052)
    Observable<PageResponse<AssociatedAccount>> getProfile(@Body NullParams params);

    /**
     * 修改手机号
     *
     * @param params 参数
     */
    @POST("/")
    @MethodOption(2065)
    Observable<ApiResponse> changeMobile(@Body ChangeMobileParams params);

}
