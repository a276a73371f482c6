/*
 * Loads pages of ActionResult records from the wallet service on the IO scheduler and delivers
 * them on the main thread to the list callback. The implementation keeps the text passed to the
 * subscriber's onMessage as eTag and sends it with every page after the first, so later pages rely
 * on an earlier response having stored it.
 */
package com.dortatec.app.wallet.ibean;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.params.PageParams;
import com.dortatec.api.service.wallet.WalletApi;
import com.dortatec.api.service.wallet.objects.ActionResult;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ListCallback;
import com.dortatec.app.support.ListResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface IBeanListPresenter extends BasePresenter<ListCallback<ActionResult>> {

  /**
   * 加载列表页。
   *
   * @param page 要加载的页。
   * @param size 页大小。
   */
  void loadPage(int page, int size);

  class IBeanListPresenterImpl extends BasePresenter.Impl<ListCallback<ActionResult>> implements IBeanListPresenter {

    private WalletApi walletService = ServiceFactory.create(WalletApi.class);
    private String eTag;

    protected IBeanListPresenterImpl(ListCallback<ActionResult> view) {
      super(view);
    }

    @Override
    public void loadPage(int page, int size) {
      PageParams params = new PageParams<>()
          .page(page)
          .perPage(size);
      // Page 1 is sent without an eTag. From page 2 on, the stored value is attached, and it is
      // still null if no earlier response set it.
      if (page != 1) {
        params.eTag(eTag);
      }
      walletService.getActionResults(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListResultSubscriber<ActionResult>(getView()) {
        @Override
        protected void onMessage(String msg) {
          eTag = msg;
        }
      });
    }
  }
}
