package com.dortatec.api.json;

public interface ValueEnum {

    /**
     * @return 返回枚举的 Value
     */
    int getValue();
}
