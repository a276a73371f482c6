/*
 * Session hooks: onLogin starts a prefetch of the new account's data, and check fetches the
 * profile of a logged-in user, running the request on the IO scheduler and delivering it on the
 * main thread. No request is made when AppSession reports no login.
 */
package com.dortatec.app.support;

import android.app.Activity;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.account.AccountService;
import com.dortatec.api.service.account.info.Profile;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.app.AppSession;
import com.dortatec.app.account.AccountRefresher;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录会话的开始和检查.
 */
public final class SessionHelper {

    private SessionHelper() {
    }

    /**
     * 登录成功后：加载新账号的数据.
     */
    public static void onLogin(Activity activity) {
        AccountRefresher.prefetch();
    }

    /**
     * 主界面启动时：已登录则向服务端读取资料，会话失效时由 ResultSubscriber 回到登录界面.
     */
    public static void check(Activity activity) {
        if (AppSession.isLoggedIn()) {
            ServiceFactory.create(AccountService.class).getProfile(NullParams.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<DataResponse<Profile>>() {
                        @Override
                        protected void onSuccess(DataResponse<Profile> response) {
                            // Only a response that ResultSubscriber treats as success reaches
                            // here; its data replaces the stored account info.
                            AppSession.setAccountInfo(response.data);
                        }
                    });
        }
    }
}
