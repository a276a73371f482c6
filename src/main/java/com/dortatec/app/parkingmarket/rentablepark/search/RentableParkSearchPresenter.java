/*
 * Produces name suggestions for the rentable park search screen. It queries the first page of up
 * to 20 rentable parks that match the keyword near the given location. The network call runs on
 * IO; on the main thread the park names are copied into a list of strings and handed to the
 * MatchView. No ETag or paging state is kept, so each call is an independent request.
 */
package com.dortatec.app.parkingmarket.rentablepark.search;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.api.service.parkingmarket.ParkingMarketApi;
import com.dortatec.api.service.parkingmarket.params.QueryRentableParkParams;
import com.dortatec.app.parks.search.MatchPresenter;
import com.dortatec.app.parks.search.MatchView;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RentableParkSearchPresenter extends BasePresenter.Impl<MatchView> implements MatchPresenter {

    private ParkingMarketApi parkService;

    protected RentableParkSearchPresenter(MatchView view) {
        super(view);
        parkService = ServiceFactory.create(ParkingMarketApi.class);
    }

    @Override
    public void requestMatch(String keyword, String location) {
        // Fixed at page 1 with 20 entries per page, so at most the first 20 matches become
        // suggestions.
        final QueryRentableParkParams params = new QueryRentableParkParams()
                .page(1)
                .perPage(20)
                .name(keyword)
                .userGPS(location);
        parkService
                .queryRentablePark(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<PageResponse<ParkStaticInfo>>(true) {
                    @Override
                    protected void onSuccess(PageResponse<ParkStaticInfo> response) {
                        // If a response has no items list, the view is not called at all. An empty
                        // items list sends an empty list of names.
                        if (response.items != null) {
                            // Sized to the number of items; the names keep the server's order.
                            List<String> data = new ArrayList<String>(response.items.size());
                            for (ParkStaticInfo info : response.items) {
                                data.add(info.name);
                            }
                            RentableParkSearchPresenter.this.getView().onMatchNames(data);
                        }
                    }
                });
    }
}
