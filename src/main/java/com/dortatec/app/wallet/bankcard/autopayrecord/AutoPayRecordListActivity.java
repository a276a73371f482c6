/*
 * Shows a paged list of auto-pay parking records for one bank card. The activity hands its launch
 * extras to the fragment as arguments, and the fragment reads the card number from them. Both
 * first-page and append loads go through the presenter with that number, and the results come back
 * to the fragment as its list callback. Each row is inflated from the record cell layout and
 * filled with the park name, the formatted paid amount, the time and the result.
 */
package com.dortatec.app.wallet.bankcard.autopayrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.service.bankcard.objects.ParkingRecord;
import com.dortatec.app.R;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.widget.RefreshListFragment;
import com.dortatec.widget.template.FragmentSupportActivity;

/**
 * 自动代缴记录Activity
 * 查看使用某张卡片的自动代缴记录
 */
public class AutoPayRecordListActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_auto_pay_record);
        AutoPayRecordFragment fragment = new AutoPayRecordFragment();
        // The launching intent's extras must carry the card number under "extra-data". When there
        // are no extras, getArguments() returns null and the read in onViewCreated fails.
        fragment.setArguments(getIntent().getExtras());
        addFragment(fragment);
    }

    public static class AutoPayRecordFragment extends RefreshListFragment {

        /**
         * The presenter is built with this fragment as its ListCallback, so fetched pages are
         * delivered back to this list.
         */
        private AutoPayRecordPresenter presenter = new AutoPayRecordPresenter.AutoPayRecordPresenterImpl(this);
        private String cardNumber;

        @Override
        public void onViewCreated(View vCache, Bundle savedInstanceState) {
            super.onViewCreated(vCache, savedInstanceState);
            // requestPage sends whatever this field holds, so any load before this line would go
            // out with a null card number.
            this.cardNumber = getArguments().getString("extra-data");
        }

        @Override public void bind(ViewBinder.ViewHolder h, int position, Object data) {
            bindCell(h, position, (ParkingRecord) data);
        }

        @Override public ViewBinder.ViewHolder createHolder(LayoutInflater inflater, Object data) {
            return buildCellHolder(inflater, (ParkingRecord) data);
        }

        @Override public void loadPage(int page, int perpage) {
            requestPage(page, perpage);
        }

        @Override public void loadAppendPage(int page, int perpage) {
            // Appending uses the same request as a fresh load. The presenter tells them apart only
            // by the page number: page 1 is sent without the stored eTag.
            requestPage(page, perpage);
        }

        private void requestPage(int page, int perpage) {
            presenter.fetchPage(cardNumber, page, perpage);
        }

        public ViewBinder.ViewHolder buildCellHolder(LayoutInflater inflater, ParkingRecord data) {
            ViewBinder.ViewHolder holder = new ViewBinder.ViewHolder(inflater.inflate(R.layout.cell_auto_pay_record, null));
            // Registering these ids is what lets bindCell fetch the four TextViews through
            // getViewById.
            holder.bindViews(R.id.park, R.id.charge, R.id.time, R.id.result);
            return holder;
        }

        public void bindCell(ViewBinder.ViewHolder holder, int position, ParkingRecord data) {
            final TextView park = (TextView) holder.getViewById(R.id.park);
            final TextView charge = (TextView) holder.getViewById(R.id.charge);
            final TextView time = (TextView) holder.getViewById(R.id.time);
            final TextView result = (TextView) holder.getViewById(R.id.result);
            park.setText(data.parkName);
            // paidAmount is shown through the shared money formatter, not as a raw number.
            charge.setText(TextFormat.MoneyFormatter.formatAmount(data.paidAmount));
            time.setText(data.time);
            result.setText(data.result);
        }

    }

}
