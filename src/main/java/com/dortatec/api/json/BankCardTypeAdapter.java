package com.dortatec.api.json;

import com.dortatec.api.service.bankcard.objects.BankCardType;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.f;
import com.squareup.moshi.k;

import java.io.IOException;

/**
 * 银行卡类型
 */
public class BankCardTypeAdapter extends f<BankCardType> {

    private final BankCardType[] values = BankCardType.values();

    @Override
    public BankCardType b(JsonReader reader) throws IOException {
        reader.d();
        BankCardType result = null;
        if (reader.f()) {
            reader.h();
            int code = reader.n();
            reader.e();
            if (code >= 0 && code < values.length) {
                result = values[code];
            }
        } else {
            reader.e();
        }
        return result;
    }

    @Override
    public void a(k writer, BankCardType value) throws IOException {
        if (value == null) {
            writer.e();
        } else {
            writer.a(value.ordinal());
        }
    }
}
