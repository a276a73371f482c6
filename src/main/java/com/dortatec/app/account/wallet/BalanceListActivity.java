/*
 * Lists balance history records page by page in a fragment hosted by an activity, with refresh
 * turned off. loadPage and loadAppendPage both go through requestPage, which sends a BALANCE_LIST
 * request with page and per_page and hands the reply to BalanceListCallback. createHolder builds a
 * row holder, and bind fills it from one BalanceRecord.
 */
package com.dortatec.app.account.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.api.service.wallet.objects.BalanceRecord;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.widget.RefreshListFragment;
import com.dortatec.widget.template.FragmentSupportActivity;

public class BalanceListActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_balance_list);

        final BalanceFragmentList fragmentList = new BalanceFragmentList();
        fragmentList.setRefreshEnabled(false);
        addFragment(fragmentList);
    }

    /**
     * Public, static and with a no-argument constructor, as Android needs these to recreate a
     * fragment by reflection.
     */
    public static class BalanceFragmentList extends RefreshListFragment<BalanceRecord> {

        private final ApiCallback mRequestCallback;

        public BalanceFragmentList() {
            mRequestCallback = new BalanceListCallback(this);
            setRefreshEnabled(false);
        }

        /**
         * The first page and each appended page use the same request; only the page number passed
         * in differs.
         */
        private void requestPage(int page, int perPage) {
            ApiRequest request = new ApiRequest(ApiUrls.BALANCE_LIST);
            attachRequest(request);
            request.put("page", page);
            request.put("per_page", perPage);
            request.send(mRequestCallback);
        }

        @Override
        public ViewBinder.ViewHolder createHolder(LayoutInflater inflater, BalanceRecord item) {
            // Inflating with a null parent means the root layout parameters in cell_balance_item
            // are not applied.
            final View view = inflater.inflate(R.layout.cell_balance_item, null);
            final ViewBinder.ViewHolder holder = new ViewBinder.ViewHolder(view);
            // These four ids must match the ones bind looks up with findView.
            holder.bindViews(R.id.name, R.id.time, R.id.used, R.id.balance);
            return holder;
        }

        @Override
        public void onListItemClick(View view, int position, BalanceRecord item) {
            // Nothing
        }

        @Override
        public void bind(ViewBinder.ViewHolder holder, int position, BalanceRecord item) {
            final TextView name = (TextView) holder.findView(R.id.name);
            final TextView time = (TextView) holder.findView(R.id.time);
            final TextView used = (TextView) holder.findView(R.id.used);
            final TextView balance = (TextView) holder.findView(R.id.balance);

            name.setText(item.message); // 名称

            time.setText(item.time); //  时间

            // Only the text colour depends on the sign, and the amount is formatted the same way
            // in both branches. A cost of -500 uses text_money_pay, while 0 or 500 falls to
            // text_balance_pre_pay.
            if(item.cost < 0){ // 消费
                used.setText(TextFormat.MoneyFormatter.formatAmount(item.cost));
                used.setTextColor(getResources().getColor(R.color.text_money_pay));
            }else{ // 充值
                used.setText(TextFormat.MoneyFormatter.formatAmount(item.cost));
                used.setTextColor(getResources().getColor(R.color.text_balance_pre_pay));
            }

            balance.setText("余额: " + TextFormat.MoneyFormatter.formatAmount(item.balance));
        }

        @Override
        public void loadPage(int firstPage, int perPage) {
            requestPage(firstPage, perPage);
        }

        @Override
        public void loadAppendPage(int nextPage, int perPage) {
            requestPage(nextPage, perPage);
        }
    }

}
