/*
 * Callbacks for the balance list: the paged list callbacks plus showDetail, which receives a
 * record and its detail rows so they can be opened on a detail screen.
 */
package com.dortatec.app.wallet.balance.list;

import com.dortatec.api.service.wallet.objects.BalanceDetail;
import com.dortatec.api.service.wallet.objects.BalanceRecord;
import com.dortatec.app.support.ListCallback;

import java.util.ArrayList;

interface BalanceListView extends ListCallback<BalanceRecord> {
    void showDetail(final BalanceRecord record,
                    final ArrayList<BalanceDetail> details);
}
