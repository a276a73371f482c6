/*
 * Hosts a paged, refreshable list of payment records. The activity only adds
 * PayRecordListFragment. The fragment sends both first and appended page loads to
 * PayRecordListPresenter, which reports back to the fragment as its ListCallback. Each PayRecord
 * is bound into a cell showing icon, purpose with number, charge and time. Tapping a row makes
 * PayRecordDetailPresenter fetch the full detail; its navigator, bound to the same fragment, then
 * opens PayRecordDetailActivity.
 */
package com.dortatec.app.wallet.payrecord.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.android.snippet.f.b;
import com.dortatec.api.service.wallet.objects.PayRecord;
import com.dortatec.app.R;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.imageloader.ImageDisplayOptions;
import com.dortatec.imageloader.ImageLoaderHelper;
import com.dortatec.widget.RefreshListFragment;
import com.dortatec.widget.template.FragmentSupportActivity;

public class PayRecordListActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_pay_record);
        addFragment(new PayRecordListFragment());
    }

    public static class PayRecordListFragment extends RefreshListFragment {

        /**
         * All three take this fragment directly or through the navigator, so list results, loading
         * state and navigation all target this fragment.
         */
        private final PayRecordListPresenter pageListPresenter = new PayRecordListPresenter.PayRecordListPresenterImpl(this);
        private final PayRecordDetailNavigator navigator = new PayRecordDetailNavigator.PayRecordDetailNavigatorImpl(this);
        /**
         * Must be declared after navigator, which it receives as its callback.
         */
        private final PayRecordDetailPresenter detailPresenter = new PayRecordDetailPresenter.PayRecordDetailPresenterImpl(navigator);

        /**
         * Rows arrive as Object; this cast and the ones in createHolder and bind assume every item
         * is a PayRecord.
         */
        @Override
        public void onListItemClick(View view, int position, Object item) {
            onRecordClick(view, position, (PayRecord) item);
        }

        @Override
        public ViewBinder.ViewHolder createHolder(LayoutInflater inflater, Object item) {
            return newRecordViewHolder(inflater, (PayRecord) item);
        }

        @Override
        public void bind(ViewBinder.ViewHolder holder, int position, Object item) {
            bindItemCell(holder, position, (PayRecord) item);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            final int padding = getResources().getDimensionPixelSize(R.dimen.padding_common);
            mListView.setPadding(0, padding, 0, padding);
            showEmptyView(view, R.drawable.ic_empty_record, R.string.empty_pay_record);
            setUseEmptyBackground(true);
        }

        /**
         * First and appended loads share one request path; the presenter tells them apart by
         * pageNo, sending its stored eTag only after page 1.
         */
        @Override
        public void loadPage(int pageNo, int pageItems) {
            requestPage(pageNo, pageItems);
        }

        @Override
        public void loadAppendPage(int pageNo, int pageItems) {
            requestPage(pageNo, pageItems);
        }

        private void requestPage(int pageNo, int pageItems) {
            pageListPresenter.loadPage(pageNo, pageItems);
        }

        public void onRecordClick(View view, int position, PayRecord item) {
            // Only id and type are sent; the full detail comes from the server, and the screen
            // opens when that response succeeds.
            detailPresenter.loadDetail(item.id, item.type);
        }

        public ViewBinder.ViewHolder newRecordViewHolder(LayoutInflater inflater, PayRecord item) {
            final View view = inflater.inflate(R.layout.cell_pay_record, null);
            final ViewBinder.ViewHolder holder = new ViewBinder.ViewHolder(view);
            // These are the ids bindItemCell reads back through getViewById.
            holder.bindViews(R.id.icon, R.id.purpose, R.id.charge, R.id.time);
            return holder;
        }

        public void bindItemCell(ViewBinder.ViewHolder holder, int position, PayRecord item) {
            final ImageView icon = (ImageView) holder.getViewById(R.id.icon);
            final TextView purpose = (TextView) holder.getViewById(R.id.purpose);
            final TextView charge = (TextView) holder.getViewById(R.id.charge);
            final TextView time = (TextView) holder.getViewById(R.id.time);
            // A null or empty URL falls back to the bundled parking icon, as on the detail screen.
            if (TextUtils.isEmpty(item.iconUrl)) {
                icon.setImageResource(R.drawable.ic_parking_record);
            } else {
                ImageLoaderHelper.display(item.iconUrl, icon, ImageDisplayOptions.PAY_RECORD);
            }
            purpose.setText(b.a("-", item.purpose, item.number));
            // The list shows the record's charge, while the detail screen headlines the amount
            // actually paid.
            charge.setText(TextFormat.MoneyFormatter.formatAmount(item.charge));
            time.setText(item.time);
        }
    }
}
