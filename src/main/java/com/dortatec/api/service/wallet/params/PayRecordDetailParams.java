/*
 * Params builder for one record: id is sent as given, and type as its numeric getValue() rather
 * than the enum name, so a null type throws.
 */
package com.dortatec.api.service.wallet.params;

import com.dortatec.api.service.Params;
import com.dortatec.api.service.wallet.objects.RecordType;

public class PayRecordDetailParams extends Params {

    public PayRecordDetailParams id(String id) {
        put("id", id);
        return this;
    }

    public PayRecordDetailParams type(RecordType type) {
        put("type", type.getValue());
        return this;
    }
}
