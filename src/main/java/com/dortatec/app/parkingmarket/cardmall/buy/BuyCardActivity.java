/*
 * Lets the user buy a card. It takes the card and park from the intent, lets the user pick a plate
 * and a count of at least one, and on submit asks the presenter to check the vehicle and query the
 * price. When the price arrives, BuyCallback opens online payment with the plate, card, start
 * date, end date, count and real price. The plate keyboard and the market helpers are set up in
 * onCreate and released in onDestroy.
 */
package com.dortatec.app.parkingmarket.cardmall.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.api.service.parkingmarket.objects.PriceInfo;
import com.dortatec.api.service.parkingmarket.objects.SpaceDetail;
import com.dortatec.api.service.parkingmarket.objects.SpaceDetail.Card;
import com.dortatec.api.service.parkingmarket.objects.ValidityPeriod;
import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.MarketHelper;
import com.dortatec.app.parkingmarket.MarketHelperCompat;
import com.dortatec.app.parkingmarket.cardmall.pay.PayInfo;
import com.dortatec.app.parkingmarket.cardmall.pay.PayOnlineActivity;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.vehicle.keyboard.OnVehiclePickListener;
import com.dortatec.app.vehicle.keyboard.PlateKeyboard;
import com.dortatec.widget.AlertHelper;
import com.dortatec.widget.BaseActivity;

import java.util.Calendar;

/**
 * 购买卡：选车牌和数量，检查车辆并查询费用后去支付。
 * <p>
 * 卡列表用{@link #newIntent}打开；我的车位和车位详情把 SpaceDetail 放在"extra-data"中打开，
 * 此时车牌不可改，有效期未过时从到期后一天开始续费。
 * </p>
 */
public class BuyCardActivity extends BaseActivity {

    /**
     * Built in the field initializer; BuyCallback only reads views and fields when results arrive,
     * after onCreate has set them.
     */
    private final BuyCardPresenter presenter = new BuyCardPresenter.BuyCardPresenterImpl(new BuyCallback());
    private final PlateKeyboard vehicleSelector = new PlateKeyboard();

    /**
     * card, park and startDate are set by parseIntent in onCreate, then used by the submit click
     * and by BuyCallback.
     */
    private Card card;
    private ParkStaticInfo park;
    private String startDate;
    /**
     * The number of cards to buy; setCount keeps it at 1 or more.
     */
    private int count = 1;

    private TextView vehicleView;
    private TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.buy);
        setContentView(R.layout.activity_buy_card);

        vehicleView = (TextView) findViewById(R.id.vehicle);
        countView = (TextView) findViewById(R.id.count);

        // There are two entry modes. With "extra-data", the plate comes from the space detail and
        // no click listener is set, so the plate cannot be changed. Otherwise the card and park
        // extras are read, and tapping the plate opens the keyboard.
        parseIntent(new IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                final SpaceDetail detail = intent.getParcelableExtra("extra-data");
                if (detail != null) {
                    card = detail.cardType;
                    park = detail.park;
                    vehicleView.setText(detail.vpl);
                    // A renewal starts from the existing validity period; see startDateOf.
                    startDate = startDateOf(detail.validityPeriod);
                } else {
                    card = intent.getParcelableExtra("extra-card");
                    park = intent.getParcelableExtra("extra-park");
                    // No period is given, so the start date is today.
                    startDate = startDateOf(null);
                    vehicleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The keyboard starts from the plate that is already shown.
                            vehicleSelector.setPlateNumber(vehicleView.getText().toString());
                            vehicleSelector.show();
                        }
                    });
                }
            }
        });

        ((TextView) findViewById(R.id.park_name)).setText(park.name);
        ((TextView) findViewById(R.id.card_name)).setText(card.cardName);
        ((TextView) findViewById(R.id.price)).setText(TextFormat.MoneyFormatter.formatGroupedAmount(card.price));
        ((TextView) findViewById(R.id.start_date)).setText(startDate);
        countView.setText(String.valueOf(count));

        // The keyboard is attached in both modes, but it is only shown from the click listener set
        // in card-list mode.
        vehicleSelector.attach(this, getSupportFragmentManager());
        vehicleSelector.setOnVehiclePickListener(new OnVehiclePickListener() {
            @Override
            public void onPick(String plate) {
                // The chosen plate lives only in the view; submit and showPrice read it back from
                // there.
                vehicleView.setText(plate);
            }
        });
        findViewById(R.id.minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCount(count - 1);
            }
        });
        findViewById(R.id.plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCount(count + 1);
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String plate = vehicleView.getText().toString();
                // Only an empty plate is blocked here; other checks come from the presenter's
                // vehicle check.
                if (TextUtils.isEmpty(plate)) {
                    MessageProxy.showWarning(BuyCardActivity.this, R.string.valid_plate_blank);
                } else {
                    // The count and start date are sent as they are at the moment of the click.
                    presenter.queryPrice(park.code, card.id, plate, count, startDate);
                }
            }
        });

        MarketHelper.register(this);
        MarketHelperCompat.register(this);
    }

    private void setCount(int count) {
        // 至少买一张
        this.count = Math.max(1, count);
        countView.setText(String.valueOf(this.count));
    }

    /**
     * 有效期到今天或以后时，从到期后一天开始；否则从今天开始。
     */
    private static String startDateOf(ValidityPeriod period) {
        final Calendar today = Calendar.getInstance();
        // With no period, or when parseDate returns null, the method falls through to today.
        final Calendar validTo = period == null ? null : TextFormat.DateTimeFormatter.parseDate(period.validTo);
        // Today is formatted and parsed back, so the comparison ignores the time of day. If the
        // period ends today, the start is tomorrow; if it ended yesterday, the start is today.
        if (validTo != null && !validTo.before(TextFormat.DateTimeFormatter.parseDate(TextFormat.DateTimeFormatter.formatDate(today)))) {
            // Calendar carries the extra day across the end of a month or a year.
            validTo.add(Calendar.DATE, 1);
            return TextFormat.DateTimeFormatter.formatDate(validTo);
        }
        return TextFormat.DateTimeFormatter.formatDate(today);
    }

    @Override
    protected void onDestroy() {
        // Releases the keyboard, destroys the presenter and unregisters both helpers before the
        // base onDestroy runs.
        vehicleSelector.release();
        presenter.destroy();
        MarketHelper.unregister(this);
        MarketHelperCompat.unregister(this);
        super.onDestroy();
    }

    /**
     * Serves as the presenter's view, using the activity's progress handling.
     */
    private class BuyCallback extends ProgressCallback.ActivityProgressCallback implements BuyCardView {

        BuyCallback() {
            super(BuyCardActivity.this);
        }

        @Override
        public void showError(String message) {
            AlertHelper.showAlert(BuyCardActivity.this, message);
        }

        @Override
        public void showPrice(PriceInfo priceInfo) {
            // The plate, card, start date and count come from the screen's current state; the end
            // date and amount come from the price result.
            PayOnlineActivity.show(BuyCardActivity.this, new PayInfo(vehicleView.getText().toString(), card.id,
                    startDate, priceInfo.expireDate, count, priceInfo.realPrice));
        }
    }

    /**
     * Entry from the card list. With these extras the plate stays editable and the start date is
     * today.
     */
    public static Intent newIntent(Context context, Card card, ParkStaticInfo park) {
        return new Intent(context, BuyCardActivity.class)
                .putExtra("extra-card", card)
                .putExtra("extra-park", park);
    }
}
