/*
 * Shows the details of one parking record handed over in an Intent. start() puts the record under
 * the "extra-data" key, and onCreate reads it back under the same key and passes it to bindRecord.
 * bindRecord fills the labels, then hides one of two groups of rows depending on isInside().
 * Payment state is set after that choice and does not depend on it.
 */
package com.dortatec.app.records;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.TitleBarActivity;

public class RecordDetailActivity extends TitleBarActivity {


    /**
     * Callers that use this method get the same extra key that onCreate reads. The record travels
     * as a Parcelable, through UserParkRecord.writeToParcel and its Parcel constructor.
     */
    public static void start(Activity activity, UserParkRecord record) {
        final Intent intent = new Intent(activity, RecordDetailActivity.class);
        intent.putExtra("extra-data", record);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_parking_detail);
        setBarListener(new DetailBarListener(this));
        // The activity needs the "extra-data" extra. Started without it, the cast gives null and
        // bindRecord fails on its first getter.
        bindRecord((UserParkRecord) getIntent().getParcelableExtra("extra-data"));
    }

    private void bindRecord(UserParkRecord record) {
        setTitle(record.getPlateNumber());
        findViewById(R.id.view_images).setOnClickListener(new ImagesClickListener(this, record));
        // ==
        final TextView labelName = com.github.yoojia.fast.c.b.a(R.id.name, this);
        final TextView labelAddress = com.github.yoojia.fast.c.b.a(R.id.address, this);
        final TextView labelCharge = com.github.yoojia.fast.c.b.a(R.id.charge, this);
        final TextView labelPlateNumber = com.github.yoojia.fast.c.b.a(R.id.vehicle, this);
        final TextView labelPaymentType = com.github.yoojia.fast.c.b.a(R.id.payment_type, this);
        final TextView labelPaymentState = com.github.yoojia.fast.c.b.a(R.id.payment_state, this);
        final TextView labelPaymentTime = com.github.yoojia.fast.c.b.a(R.id.payment_time, this);
        final TextView labelDuration = com.github.yoojia.fast.c.b.a(R.id.duration, this);
        final TextView labelParkingInTime = com.github.yoojia.fast.c.b.a(R.id.parking_in_time, this);
        final TextView labelChannelIn = com.github.yoojia.fast.c.b.a(R.id.parking_channel_in, this);
        final TextView labelParkingOutTime = com.github.yoojia.fast.c.b.a(R.id.parking_out_time, this);
        final TextView labelParkingChannel = com.github.yoojia.fast.c.b.a(R.id.parking_channel, this);
        final TextView labelCollector = com.github.yoojia.fast.c.b.a(R.id.parking_collector, this);
        final TextView labelTranId = com.github.yoojia.fast.c.b.a(R.id.tran_id, this);
        // ==
        final View layoutPayType = com.github.yoojia.fast.c.b.a(R.id.pay_type_box, this);
        final View layoutPayTime = com.github.yoojia.fast.c.b.a(R.id.pay_time_box, this);
        final View layoutDuration = com.github.yoojia.fast.c.b.a(R.id.duration_box, this);

        final View layoutChannelIn = com.github.yoojia.fast.c.b.a(R.id.channel_in_box, this);
        final View layoutChannel = com.github.yoojia.fast.c.b.a(R.id.channel_box, this);
        final View layoutParkingOutTime = com.github.yoojia.fast.c.b.a(R.id.out_time_box, this);
        final View layoutCollector = com.github.yoojia.fast.c.b.a(R.id.collector_box, this);
        final View layoutTranId = com.github.yoojia.fast.c.b.a(R.id.transaction_box, this);
        // ==
        labelName.setText(record.getPark().getName());
        labelAddress.setText(record.getPark().getAddress());
        labelPlateNumber.setText(record.getPlateNumber());
        labelParkingInTime.setText(record.getInTraffic().getTime());
        labelCharge.setText(TextFormat.MoneyFormatter.formatAmount(record.getCharge()));
        labelPaymentTime.setText(record.getTime());
        labelPaymentType.setText(record.getPayType());
        // 未出场
        if (!record.isInside()) {
            layoutPayType.setVisibility(View.GONE);
            layoutPayTime.setVisibility(View.GONE);
            layoutDuration.setVisibility(View.GONE);

            layoutChannel.setVisibility(View.GONE);
            layoutParkingOutTime.setVisibility(View.GONE);
            layoutCollector.setVisibility(View.GONE);
            layoutTranId.setVisibility(View.GONE);

            labelChannelIn.setText(record.getInTraffic().getChannel());
        } else {
            // 已出场
            layoutChannelIn.setVisibility(View.GONE);
            // getDuration() goes through formatSeconds, so the stored duration is treated as a
            // count of seconds.
            labelDuration.setText(TextFormat.DateTimeFormatter.formatSeconds(record.getDuration()));
            labelParkingOutTime.setText(record.getOutTraffic().getTime());
            labelParkingChannel.setText(
                    record.getInTraffic().getChannel() + " - " + record.getOutTraffic().getChannel());
            labelCollector.setText(record.getCollector());
            labelTranId.setText(record.getRecordId());
        }

        // Payment state is set on both paths, independent of isInside().
        if (record.isPaid()) {
            labelPaymentState.setText(R.string.name_pay_successfully);
        } else {
            labelPaymentState.setText(R.string.name_not_pay);
        }
    }

}
