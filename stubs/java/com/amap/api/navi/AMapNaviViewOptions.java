// Stand-in for the legacy AMap navigation SDK 1.x (com.amap.api.navi.AMapNaviViewOptions): the
// view draws nothing, so the options change nothing.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    public void setTrafficInfoUpdateEnabled(boolean enabled) {
    }

    public void setCameraInfoUpdateEnabled(boolean enabled) {
    }

    public void setScreenAlwaysBright(boolean bright) {
    }
}
