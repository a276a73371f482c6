/*
 * Contract for requesting name suggestions for a key and position.
 */
package com.dortatec.app.parks.search;

import com.dortatec.app.support.BasePresenter;

public interface MatchPresenter extends BasePresenter<MatchView> {

    void requestMatch(String key, String gps);

}
