package com.dortatec.api.service.message;

import com.dortatec.api.net.MethodOption;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.message.objects.Message2;
import com.dortatec.api.service.message.objects.MessageCount;
import com.dortatec.api.service.message.objects.MessageSetting;
import com.dortatec.api.service.message.objects.SystemMessage;
import com.dortatec.api.service.message.params.PushParams;
import com.dortatec.api.service.params.IdParams;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.params.PageParams;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 消息服务
 *
 */
public interface MessageService {

    /**
     * 获取推送信息
     *
     * @param params PageParams
     * @return Observable
     */
    @MethodOption(2022)
    @POST("/")
    Observable<PageResponse<Message2>> getMessages(@Body PageParams params);

    /**
     * 消息推送
     *
     * @param params PushParams
     * @return Observable
     */
    @MethodOption(2025)
    @POST("/")
    Observable<ApiResponse> pushMessage(@Body PushParams params);

    /**
     * 获取系统消息
     *
     * @param params PageParams
     * @return Observable
     */
    @MethodOption(2037)
    @POST("/")
    Observable<PageResponse<SystemMessage>> getSystemMessages(@Body PageParams params);

    /**
     * 标记已读
     *
     * @param params IdParams
     * @return Observable
     */
    @MethodOption(2038)
    @POST("/")
    Observable<ApiResponse> markMessageRead(@Body IdParams params);

    /**
     * 获取未读消息数量
     *
     * @param params NullParams
     * @return Observable
     */
    @MethodOption(2039)
    @POST("/")
    Observable<PageResponse<MessageCount>> getMessageCount(@Body NullParams params);

    /**
     * 获取消息推送设置
     *
     * @param params NullParams
     * @return Observable
     */
    @MethodOption(2062)
    @POST("/")
    Observable<DataResponse<MessageSetting>> getMessageSettings(@Body NullParams params);

}
