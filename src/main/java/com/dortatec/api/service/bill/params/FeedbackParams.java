/*
 * Builds the request parameters for reporting feedback on a record: each setter stores one value
 * under a fixed snake_case key and returns the same instance, so calls chain in any order.
 */
package com.dortatec.api.service.bill.params;

import com.dortatec.api.service.Params;

/**
 * 反馈信息
 *
 */
public class FeedbackParams extends Params {


    public FeedbackParams recordId(String recordId) {
        put("record_id", recordId);
        return this;
    }

    public FeedbackParams parkCode(String parkCode) {
        put("park_code", parkCode);
        return this;
    }

    /**
     * The flags are put as boxed booleans, with no conversion to numbers or strings.
     */
    public FeedbackParams isPaid(boolean isPaid){
        put("is_paid", isPaid);
        return this;
    }

    public FeedbackParams isOut(boolean isOut){
        put("is_out", isOut);
        return this;
    }

    public FeedbackParams shield(boolean shield){
        put("shield", shield);
        return this;
    }

    public FeedbackParams issues(long[] issues){
        put("issues", issues);
        return this;
    }

    public FeedbackParams description(String description){
        put("description", description);
        return this;
    }

}
