// Stand-in for the Umeng update SDK (com.umeng.update.UmengUpdateListener); UmengUpdateAgent only
// ever reports "no update" to it.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
