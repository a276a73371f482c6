/*
 * Shows one parking record in detail. The record arrives as a parcelable under the "extra-data"
 * intent key, and showDetail copies its park, charge, exit state, plate, entry and exit channels
 * and times, and duration into the views of the detail layout. Entry and exit snapshots that have
 * image URLs are gathered into one list, which the image viewer opens when the images view is
 * tapped. If there are no snapshots, that view is hidden instead.
 */
package com.dortatec.app.vehicle.record;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.api.service.park.objects.TrafficRecord;
import com.dortatec.api.service.vehicle.objects.ParkingRecordDetail;
import com.dortatec.app.R;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.ImageShowingActivity;
import com.dortatec.widget.JustifyItemView;

import java.util.ArrayList;

public class RecordDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_parking_detail);
        setContentView(R.layout.activity_parking_record_detail);
        parseIntent(new IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                // The key must match the one RecordDetailNavigatorImpl uses when it starts this
                // activity. A missing extra gives null, and showDetail returns early, leaving the
                // layout as inflated.
                final ParkingRecordDetail recordDetail = intent.getParcelableExtra("extra-data");
                // 显示出入记录详情
                showDetail(recordDetail);
            }
        });
    }

    private void showDetail(final ParkingRecordDetail recordDetail) {
        if (null == recordDetail) return;

        final TextView parkName = (TextView) findViewById(R.id.park_name);
        final TextView charge = (TextView) findViewById(R.id.charge);
        final TextView outState = (TextView) findViewById(R.id.out_state);
        final JustifyItemView parkId = (JustifyItemView) findViewById(R.id.park_id);
        final JustifyItemView number = (JustifyItemView) findViewById(R.id.number);
        final JustifyItemView parkingInChannel = (JustifyItemView) findViewById(R.id.parking_in_channel);
        final JustifyItemView parkingOutChannel = (JustifyItemView) findViewById(R.id.parking_out_channel);
        final JustifyItemView parkingInTime = (JustifyItemView) findViewById(R.id.parking_in_time);
        final JustifyItemView parkingOutTime = (JustifyItemView) findViewById(R.id.parking_out_time);
        final JustifyItemView duration = (JustifyItemView) findViewById(R.id.duration);
        final View viewImages = findViewById(R.id.view_images);

        // Entry, exit and park may each be null on their own. Each is checked before use, so a car
        // that has not yet left leaves the exit channel and time views untouched.
        final TrafficRecord in = recordDetail.entry;
        final TrafficRecord out = recordDetail.out;
        final ParkStaticInfo park = recordDetail.park;
        if (null != park) {
            // With park info, the id view gets a value built from the park code and the record id.
            // Without park info, it gets the bare record id.
            parkId.setText(com.githang.android.snippet.f.b.a("", park.code, recordDetail.id));
            parkName.setText(park.name);
        } else {
            parkId.setText(recordDetail.id);
        }
        // The absolute value is shown, so a charge stored as -5 is formatted the same as 5.
        charge.setText(TextFormat.MoneyFormatter.formatAmount(Math.abs(recordDetail.charge)));
        // 显示出场状态
        if (recordDetail.ioState) {
            // 已出场
            outState.setText(R.string.outed);
            outState.setTextColor(getColorCompat(R.color.text_grey_light));
        } else {
            // 未出场
            outState.setText(R.string.not_out);
            outState.setTextColor(getColorCompat(R.color.theme));
        }
        number.setText(recordDetail.number);

        // Order is entry image first, then exit image. With both present the list is [entry,
        // exit]; with only one, it has a single element.
        final ArrayList<String> images = new ArrayList<>();
        if (null != in) {
            parkingInChannel.setText(in.channel);
            parkingInTime.setText(in.time);
            if (!TextUtils.isEmpty(in.imageUrl)) {
                images.add(in.imageUrl);
            }
        }
        if (null != out) {
            parkingOutChannel.setText(out.channel);
            parkingOutTime.setText(out.time);
            if (!TextUtils.isEmpty(out.imageUrl)) {
                images.add(out.imageUrl);
            }
        }
        duration.setText(TextFormat.DateTimeFormatter.formatSeconds(recordDetail.duration));
        // When neither snapshot has a URL, the images view is set to GONE and gets no click
        // listener.
        if (images.isEmpty()) {
            viewImages.setVisibility(View.GONE);
        } else {
            // 显示图片浏览界面
            viewImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final list captured here is the one built above, so the viewer gets
                    // exactly those URLs.
                    ImageShowingActivity.showRecord(RecordDetailActivity.this, images);
                }
            });
        }
    }
}
