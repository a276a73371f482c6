// Stand-in for the AMap search SDK (com.amap.api.services.core.AMapException).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final String AMAP_CLIENT_UNKNOWHOST_EXCEPTION = "unknown host - java.net.UnknownHostException";

    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
