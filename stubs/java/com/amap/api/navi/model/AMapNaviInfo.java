// Stand-in for the legacy AMap navigation SDK 1.x (com.amap.api.navi.model.AMapNaviInfo): only a callback
// parameter type; the stand-in never makes one.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
