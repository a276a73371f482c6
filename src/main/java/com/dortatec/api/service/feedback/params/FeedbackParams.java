package com.dortatec.api.service.feedback.params;

import com.dortatec.api.service.params.DeviceTypeParams;

/**
 * 反馈信息
 *
 */
public class FeedbackParams extends DeviceTypeParams {

    /**
     * 内容
     *
     * @param content 内容
     * @return FeedbackParams
     */
    public FeedbackParams content(String content) {
        put("content", content);
        return this;
    }

    /**
     * 设备ID
     *
     * @param deviceId 设备ID
     * @return FeedbackParams
     */
    public FeedbackParams deviceId(String deviceId) {
        // Same device_id key that DeviceIdParams sets for the feedback list request.
        put("device_id", deviceId);
        return this;
    }

}
