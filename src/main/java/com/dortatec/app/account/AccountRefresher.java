package com.dortatec.app.account;

import android.text.TextUtils;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.bankcard.BankCardService;
import com.dortatec.api.service.bankcard.objects.BankCard;
import com.dortatec.api.service.city.CityService;
import com.dortatec.api.service.city.objects.City;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.vehicle.VehicleService;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.api.service.wallet.WalletApi;
import com.dortatec.api.service.wallet.objects.BalanceInfo;
import com.dortatec.app.AppSession;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.support.NextSubscriber;
import com.dortatec.app.support.ResultSubscriber;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountRefresher {

    private static final HashMap<String, AccountRefresher> instances = new HashMap<>();

    private static CityService cityService = ServiceFactory.create(CityService.class);
    private static AtomicBoolean cityLoaded = new AtomicBoolean(false);

    private WalletApi walletService = ServiceFactory.create(WalletApi.class);
    private VehicleService vehicleService = ServiceFactory.create(VehicleService.class);
    private BankCardService bankCardService = ServiceFactory.create(BankCardService.class);

    private String accountId;

    private AccountRefresher(String accountId) {
        this.accountId = accountId;
    }

    void refreshAccountData() {
        if (AppSession.isLoggedIn()) {
            walletService.getBalance(NullParams.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ResultSubscriber<DataResponse<BalanceInfo>>(true) {
                        @Override
                        protected void onSuccess(DataResponse<BalanceInfo> b) {
                            if (isCurrentAccount()) {
                                AppSession.setWallet(b.data);
                            }
                        }
                    });

            bankCardService.getBankCards(NullParams.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ResultSubscriber<PageResponse<BankCard>>(true) {
                        @Override
                        protected void onSuccess(PageResponse<BankCard> c) {
                            if (isCurrentAccount()) {
                                ListCache.put(BankCard.class, c.items);
                            }
                        }
                    });

            vehicleService.listVehicles(NullParams.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ResultSubscriber<PageResponse<Vehicle>>(true) {
                        @Override
                        protected void onSuccess(PageResponse<Vehicle> c) {
                            if (isCurrentAccount()) {
                                ListCache.put(Vehicle.class, c.items);
                            }
                        }
                    });

            // 30 分钟后移除该账号的实例
            Observable.just(accountId)
                    .delay(30L, TimeUnit.MINUTES)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NextSubscriber() {
                        @Override
                        public void onNext(Object token) {
                            removeInstance((String) token);
                        }

                        public void removeInstance(String token) {
                            AccountRefresher.instances.remove(token);
                        }

                    });

        }
    }

    private boolean isCurrentAccount() {
        return TextUtils.equals(accountId, AppSession.getToken());
    }

    public static void prefetch() {
        if (!cityLoaded.get()) {
            cityLoaded.set(true);
            cityService.getCity(NullParams.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ResultSubscriber<PageResponse<City>>(true) {
                        @Override
                        protected void onSuccess(PageResponse<City> c) {
                            ListCache.put(City.class, c.items);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            cityLoaded.set(false);
                        }
                    });
        }

        if (AppSession.isLoggedIn()) {
            String token = AppSession.getToken();
            if (!instances.containsKey(token)) {
                // 切换账号时清除之前账号的实例
                instances.clear();

                AccountRefresher refresher = new AccountRefresher(token);
                instances.put(token, refresher);
                refresher.refreshAccountData();
            }
        }
    }

}
