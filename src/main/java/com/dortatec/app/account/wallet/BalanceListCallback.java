/*
 * Adds only a constructor, which hands the fragment and BalanceRecord.class to PageCallback as the
 * record type.
 */
package com.dortatec.app.account.wallet;

import com.dortatec.api.service.wallet.objects.BalanceRecord;
import com.dortatec.app.support.PageCallback;

/**
 * 余额明细一页的结果交给列表.
 */
class BalanceListCallback extends PageCallback<BalanceRecord> {

    BalanceListCallback(BalanceListActivity.BalanceFragmentList fragment) {
        super(fragment, BalanceRecord.class);
    }
}
