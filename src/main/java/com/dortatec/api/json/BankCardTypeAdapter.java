/*
 * Moshi adapter for BankCardType that reads an object and uses its first member's integer value as
 * the constant's ordinal, but writes a constant back as a bare ordinal number rather than an
 * object. JSON null is read and written as null.
 */
package com.dortatec.api.json;

import com.dortatec.api.service.bankcard.objects.BankCardType;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/**
 * 银行卡类型
 */
public class BankCardTypeAdapter extends JsonAdapter<BankCardType> {

    private final BankCardType[] values = BankCardType.values();

    @Override
    public BankCardType fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        BankCardType result = null;
        if (reader.hasNext()) {
            reader.nextName();
            int code = reader.nextInt();
            reader.endObject();
            // Out-of-range codes give null instead of failing: with three constants, code 2
            // selects the third, while 3 or -1 give null.
            if (code >= 0 && code < values.length) {
                result = values[code];
            }
        } else {
            reader.endObject();
        }
        return result;
    }

    @Override
    public void toJson(JsonWriter writer, BankCardType value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.ordinal());
        }
    }
}
