/*
 * Paged list of balance records, hosted as a single fragment. The fragment relies on
 * RefreshListFragment for paging: it asks the presenter for each page, whether it is a first page
 * or an appended one, and binds every record into a cell. Tapping a record shows a loading dialog
 * and asks the presenter for that record's detail rows. When they arrive, showDetail starts
 * BalanceDetailActivity with the record and rows, and onComplete closes the dialog.
 */
package com.dortatec.app.wallet.balance.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.service.wallet.objects.BalanceDetail;
import com.dortatec.api.service.wallet.objects.BalanceRecord;
import com.dortatec.app.R;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.app.wallet.balance.detail.BalanceDetailActivity;
import com.dortatec.widget.LoadingDialog;
import com.dortatec.widget.RefreshListFragment;
import com.dortatec.widget.template.FragmentSupportActivity;

import java.util.ArrayList;

public class BalanceListActivity extends FragmentSupportActivity {


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_balance_list);
        addFragment(new BalanceListFragment());
    }

    public static class BalanceListFragment extends RefreshListFragment<BalanceRecord>
            implements BalanceListView {

        /**
         * Created with the fragment, which passes itself as the view for page results and detail
         * callbacks.
         */
        private final BalanceListPresenter presenter = new BalanceListPresenter.BalanceListPresenterImpl(this);
        private LoadingDialog loadingDialog;

        @Override
        public void onViewCreated(final View view, final Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            final int padding = getResources().getDimensionPixelSize(R.dimen.screen_padding);
            // Padding is set only at the top and bottom, so the first and last cells are spaced
            // from the edges while the sides get none.
            mListView.setPadding(0, padding, 0, padding);
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setMessage(R.string.msg_requesting);

            showEmptyView(view, R.drawable.ic_empty_record, R.string.empty_record);
            setUseEmptyBackground(true);
        }

        @Override
        public void loadPage(final int page, final int perPage) {
            // Refresh and append take the same path; the presenter uses the page number to decide
            // whether to send the stored eTag.
            requestPage(page, perPage);
        }

        @Override
        public void loadAppendPage(final int page, final int perPage) {
            requestPage(page, perPage);
        }

        @Override
        public ViewBinder.ViewHolder createHolder(final LayoutInflater inflater, final BalanceRecord item) {
            // Inflated with a null parent, so the layout's root layout parameters are not applied.
            final View rootView = inflater.inflate(R.layout.cell_balance_item, null);
            final ViewBinder.ViewHolder holder = new ViewBinder.ViewHolder(rootView);
            // Registers the four ids once, so bind can look them up through the holder.
            holder.bindViews(R.id.name, R.id.time, R.id.used, R.id.balance);
            return holder;
        }

        @Override
        public void bind(final ViewBinder.ViewHolder holder, final int position, final BalanceRecord item) {
            final TextView nameView = (TextView) holder.getViewById(R.id.name);
            final TextView timeView = (TextView) holder.getViewById(R.id.time);
            final TextView usedView = (TextView) holder.getViewById(R.id.used);
            final TextView balanceView = (TextView) holder.getViewById(R.id.balance);

            nameView.setText(item.message);
            timeView.setText(item.time);
            // Same sign rule as BalanceDetailActivity: negative costs show as they are in red,
            // while zero and positive costs get a plus and show in green.
            if (item.cost < 0) {
                usedView.setText(TextFormat.MoneyFormatter.formatPlainAmount(item.cost));
                usedView.setTextColor(getColor(R.color.theme_red));
            } else {
                usedView.setText("+" + TextFormat.MoneyFormatter.formatPlainAmount(item.cost));
                usedView.setTextColor(getColor(R.color.theme_green));
            }

            balanceView.setText("余额: " + TextFormat.MoneyFormatter.formatAmount(item.balance));
        }

        private void requestPage(final int page, final int perPage) {
            presenter.loadPage(page, perPage);
        }

        @Override
        public void onListItemClick(final View view, final int position, final BalanceRecord item) {
            // onComplete dismisses this dialog.
            loadingDialog.show();
            presenter.loadDetail(item);
        }

        @Override
        public void onComplete() {
            // Keeps the base completion handling, then closes the detail dialog.
            super.onComplete();
            loadingDialog.dismiss();
        }

        @Override
        public void showDetail(final BalanceRecord record,
                               final ArrayList<BalanceDetail> details) {
            // These extra keys must match the ones BalanceDetailActivity reads.
            final Intent intent = new Intent(getContext(), BalanceDetailActivity.class);
            intent.putExtra("extra-data", record);
            intent.putParcelableArrayListExtra("extra-data2", details);
            startActivity(intent);
        }
    }

}
