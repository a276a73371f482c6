// Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMapOptions): no options are read.
package com.amap.api.maps;

public class AMapOptions {
}
