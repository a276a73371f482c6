// Stand-in for the AMap navigation SDK (com.amap.api.navi.INaviInfoCallback): the page's callback
// type; nothing ever calls it.
package com.amap.api.navi;

public interface INaviInfoCallback {
}
