/*
 * Collects record_id and park_code for looking up a bill's feedback; both setters return this so
 * calls chain.
 */
package com.dortatec.api.service.bill.params;

import com.dortatec.api.service.Params;

/**
 * 获取订单反馈信息
 *
 */
public class GetBillFeedbackParams extends Params {

    public GetBillFeedbackParams recordId(String recordId) {
        put("record_id", recordId);
        return this;
    }


    /**
     * The park code is stored under park_code even though the method is named park.
     */
    public GetBillFeedbackParams park(String parkCode) {
        put("park_code", parkCode);
        return this;
    }

}
