/*
 * Chained setters for a feedback request, keyed by apply id, card id, plate number and end time.
 */
package com.dortatec.api.service.parkingmarket.params;

import com.dortatec.api.service.Params;

public class FeedbackParams extends Params {

    public FeedbackParams applyId(String val) {
        put("apply_id", val);
        return this;
    }

    public FeedbackParams cardId(String val) {
        put("card_id", val);
        return this;
    }

    public FeedbackParams vehicle(String val) {
        put("number", val);
        return this;
    }

    /**
     * end_time is stored as the given long.
     */
    public FeedbackParams endTiem(long val) {
        put("end_time", val);
        return this;
    }
}
