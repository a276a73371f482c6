/*
 * Parses a decrypted paged response. The JSON is read as a PageEnvelope whose data object holds an
 * e_tag and a records list, then flattened into a PageResponse of the item type that
 * JsonConverterFactory passed in.
 */
package com.dortatec.api.converter;

import com.dortatec.api.json.Json;
import com.dortatec.api.response.PageResponse;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 自定义分页数据转换
 * <p>
 */
class PageResponseConverter<T> extends ResponseConverter {

    private final Class<T> type;

    PageResponseConverter(Class<T> type) {
        this.type = type;
    }

    @Override
    protected Object parse(String json) throws IOException {
        return parseEnvelope(json);
    }

    /**
     * PageEnvelope is nested in this class, so the built type names this class as its owner. For
     * Order the type is PageEnvelope<Order>, which lets records deserialize as List<Order>.
     */
    protected PageResponse<T> parseEnvelope(String json) throws IOException {
        // Read envelop.
        final Class<PageEnvelope> envelopeRawType = PageEnvelope.class;
        // Find payload class.
        final Type payloadType = type;
        // Type of argument will be "{payload}".
        final Type[] typeArguments = {payloadType};
        // Build envelope type.
        final Type envelopType = Types.newParameterizedTypeWithOwner(PageResponseConverter.class, envelopeRawType, typeArguments);

        // Envelope.
        final PageEnvelope<T> envelope = Json.fromJson(json, envelopType);
        // A response without a data object still returns a PageResponse, with a null eTag and null
        // records.
        if (envelope.data == null) {
            return new PageResponse<>(envelope, null, null);
        }
        // Unwrap
        final PageEnvelope.PageRecords<T> unwrapped = envelope.data;
        return new PageResponse<>(envelope, unwrapped.eTag, unwrapped.records);
    }

    static class PageEnvelope<T> extends PageResponse<T> {
        @com.squareup.moshi.Json(name = "data")
        public PageRecords<T> data;

        protected PageEnvelope() {
            super(null, null, null);
        }

        static class PageRecords<T> {
            @com.squareup.moshi.Json(name = "e_tag")
            public String eTag;

            @com.squareup.moshi.Json(name = "records")
            public List<T> records;
        }
    }
}
