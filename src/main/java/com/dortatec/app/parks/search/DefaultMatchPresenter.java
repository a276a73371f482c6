/*
 * Sends the typed key and the user GPS string to ParkService.match on an IO thread, then hands the
 * returned name list to the view on the main thread.
 */
package com.dortatec.app.parks.search;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.park.ParkService;
import com.dortatec.api.service.park.params.MatchParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DefaultMatchPresenter extends BasePresenter.Impl<MatchView> implements MatchPresenter {

    private ParkService apiService;

    protected DefaultMatchPresenter(MatchView view) {
        super(view);
        // The service is created once per presenter and reused for every suggestion request.
        apiService = ServiceFactory.create(ParkService.class);
    }

    @Override
    public void requestMatch(String key, String gps) {
        apiService.match(new MatchParams()
                .key(key)
                .userGPS(gps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<PageResponse<String>>(true) {
                    // Only the success path is handled here, and response.items goes to
                    // onMatchNames unchanged; other outcomes are left to ResultSubscriber.
                    @Override
                    protected void onSuccess(PageResponse<String> response) {
                        getView().onMatchNames(response.items);
                    }
                });
    }
}
