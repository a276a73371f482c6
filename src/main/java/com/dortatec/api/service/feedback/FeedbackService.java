package com.dortatec.api.service.feedback;

import com.dortatec.api.net.MethodOption;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.feedback.objects.FeedbackRecord;
import com.dortatec.api.service.feedback.params.DeviceIdParams;
import com.dortatec.api.service.feedback.params.FeedbackParams;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 反馈意见
 *
 */
public interface FeedbackService {

    /**
     * 提交反馈
     *
     * @param params FeedbackParams
     * @return Observable
     */
    @MethodOption(2023)
    @POST("/")
    Observable<ApiResponse> submitFeedback(@Body FeedbackParams params);

    /**
     * 反馈列表
     *
     * @param params DeviceIdParams
     * @return Observable
     */
    @MethodOption(2024)
    @POST("/")
    Observable<PageResponse<FeedbackRecord>> getFeedbacks(@Body DeviceIdParams params);

}
