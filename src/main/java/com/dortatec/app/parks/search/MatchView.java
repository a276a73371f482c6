/*
 * Receives suggested names; SearchParkActivity treats null as an empty list.
 */
package com.dortatec.app.parks.search;

import com.dortatec.app.support.LifecycleCallback;

import java.util.List;

public interface MatchView extends LifecycleCallback {

    void onMatchNames(List<String> names);

}
