/*
 * An empty parameter set with one shared INSTANCE; the private constructor stops other code from
 * creating more.
 */
package com.dortatec.api.service.params;

import com.dortatec.api.service.Params;

/**
 * 空参
 */
public class NullParams extends Params {
    public static final NullParams INSTANCE = new NullParams();

    private NullParams() {
    }
}
