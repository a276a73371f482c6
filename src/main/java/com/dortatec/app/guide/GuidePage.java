/*
 * Holds, unchanged after construction, one guide page's three image resource ids: background,
 * inner and outer.
 */
package com.dortatec.app.guide;

/**
 * 一页用户指引：背景（0 表示没有）、内层和外层图片.
 */
class GuidePage {

    final int bgRes;
    final int innerRes;
    final int outerRes;

    GuidePage(int bgRes, int innerRes, int outerRes) {
        this.bgRes = bgRes;
        this.innerRes = innerRes;
        this.outerRes = outerRes;
    }
}
