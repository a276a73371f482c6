/*
 * Reads and writes an enum as an integer: constants of a type implementing ValueEnum use their
 * getValue number, all others their ordinal. The constants and the ValueEnum check are computed
 * once in the constructor and reused on every call.
 */
package com.dortatec.api.json;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/**
 * {@code Enum}之间转换
 */
class EnumJsonAdapter<T extends Enum<T>> extends JsonAdapter<T> {

    /**
     * 枚举类型
     */
    private final Class<T> enumType;

    /**
     * 枚举常量
     */
    private final T[] constants;

    /**
     * 是否具有 Value 字段，{@link ValueEnum}
     */
    private final boolean hasValue;

    /**
     * 构造器
     * @param enumType  枚举类型
     */
    EnumJsonAdapter(Class<T> enumType) {
        this.enumType = enumType;
        this.constants = enumType.getEnumConstants();
        this.hasValue = ValueEnum.class.isAssignableFrom(enumType);
    }

    @Override
    public T fromJson(JsonReader reader) throws IOException {
        int index = reader.nextInt();
        if (hasValue) {
            for (T constant : constants) {
                // Linear search: if two constants share a value, the first in declaration order
                // wins, and a number matching no constant gives null.
                if (((ValueEnum)constant).getValue() == index) {
                    return constant;
                }
            }
            return null;
        }

        // Without ValueEnum the number is an ordinal: for constants A, B, C, 1 gives B, while 3 or
        // -1 give null.
        return (index >= 0 && index < constants.length) ? constants[index] : null;
    }

    @Override
    public void toJson(JsonWriter writer, T value) throws IOException {
        if (hasValue) {
            writer.value(((ValueEnum)value).getValue());
        } else {
            writer.value(value.ordinal());
        }
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + enumType.getName() + ")";
    }
}
