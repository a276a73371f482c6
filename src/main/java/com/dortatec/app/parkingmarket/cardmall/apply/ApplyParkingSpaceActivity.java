/*
 * Screen where a user applies for a parking space. onCreate binds the form, sets up the plate
 * keyboard and fills the form from the launching intent: either an existing SpaceDetail, or a card
 * and park. It then registers with MarketHelper and UploadBus. Upload events from the bus drive
 * uploadPresenter, and their results are fed back into formView. Images returned by UploadActivity
 * replace the form's certificate list, and a valid form is handed to applyPresenter. onDestroy
 * undoes the registrations and destroys both presenters.
 */
package com.dortatec.app.parkingmarket.cardmall.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.api.service.parkingmarket.objects.SpaceDetail.Card;
import com.dortatec.api.service.parkingmarket.objects.CertificateImage;
import com.dortatec.api.service.parkingmarket.objects.CertificateType;
import com.dortatec.api.service.parkingmarket.objects.SpaceDetail;
import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.MarketHelper;
import com.dortatec.app.parkingmarket.cardmall.apply.event.UploadBus;
import com.dortatec.app.parkingmarket.cardmall.apply.event.UploadRequestEvent;
import com.dortatec.app.parkingmarket.cardmall.apply.event.UploadSuccessEvent;
import com.dortatec.app.parkingmarket.cardmall.apply.event.ViewAttachedEvent;
import com.dortatec.app.parkingmarket.cardmall.apply.upload.UploadActivity;
import com.dortatec.app.vehicle.keyboard.OnVehiclePickListener;
import com.dortatec.app.vehicle.keyboard.PlateKeyboard;
import com.dortatec.widget.BaseActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ApplyParkingSpaceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.title_apply_parking_space);
        setContentView(R.layout.activity_apply_parking_space);
        // ButterKnife.bind attaches the click handlers for the vehicle, upload_layout and submit
        // views, so it must come after setContentView.
        ButterKnife.bind(this);

        // bindViews looks views up by id, so it also needs the content view set first. It leaves
        // submit disabled until the form fields and the uploads both pass.
        formView.bindViews(this);
        vehicleSelector.attach(this, getSupportFragmentManager());
        // The plate keyboard cannot be dismissed by cancelling; a plate is picked through onPick,
        // which writes it into the form.
        vehicleSelector.setCancelable(false);
        vehicleSelector.setOnVehiclePickListener(new OnVehiclePickListener() {
            @Override
            public void onPick(String plate) {
                formView.setVehiclePlate(plate);
            }
        });

        parseIntent(new IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                // A SpaceDetail extra takes priority and prefills every field. Otherwise the card
                // and park extras are used, as newIntent puts them. Either of those may be null,
                // and showCardInfo skips a null card or park.
                SpaceDetail spaceDetail = intent.getParcelableExtra("extra-data");
                if (spaceDetail != null) {
                    formView.showSpaceDetail(spaceDetail);
                } else {
                    Card card = intent.getParcelableExtra("extra-card");
                    ParkStaticInfo park = intent.getParcelableExtra("extra-park");
                    formView.showCardInfo(card, park);
                }
            }
        });

        // 注册事件
        MarketHelper.register(this);
        // Registering on UploadBus lets the @Subscribe methods below receive upload events;
        // onDestroy unregisters.
        UploadBus.register(this);
    }

    /**
     * Field initialisers run before onCreate, so both presenters exist before the views are bound.
     * applyPresenter reads form values through the same formView instance.
     */
    private final ApplyView formView = new ApplyView.ApplyViewImpl(this);
    private final ApplyPresenter applyPresenter = new ApplyPresenter.ApplyPresenterImpl(formView);
    private final PlateKeyboard vehicleSelector = new PlateKeyboard();

    /**
     * UploadViewImpl only posts to UploadBus, so upload results return to this activity through
     * the onUpload subscribers.
     */
    private final UploadView uploadView = new UploadView.UploadViewImpl();
    private final UploadPresenter uploadPresenter = new UploadPresenter.UploadPresenterImpl(uploadView);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // This matches the request code used in toUploadImages. A cancelled result or missing
            // data leaves the current images; otherwise the returned list replaces them and the
            // upload state and submit button are refreshed.
            case 5203: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<CertificateImage> images = data.getParcelableArrayListExtra("extra-data");
                    formView.setCertificateImages(images);
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the bus first stops events from reaching the presenters while they are being
        // destroyed.
        UploadBus.unregister(this);
        vehicleSelector.release();
        MarketHelper.unregister(this);
        applyPresenter.destroy();
        uploadPresenter.destroy();
        super.onDestroy();
    }

    @OnClick
    void onVehicleClicked() {
        // The keyboard opens with the plate the form currently shows.
        vehicleSelector.setPlateNumber(formView.getVehiclePlate());
        vehicleSelector.show();
    }

    @OnClick
    void toUploadImages() {
        Intent intent = new Intent(this, UploadActivity.class);
        // The cast requires getCertificateImages to return an ArrayList; any other List type
        // throws ClassCastException here.
        intent.putParcelableArrayListExtra("extra-data", (ArrayList<CertificateImage>) formView.getCertificateImages());
        startActivityForResult(intent, 5203);
    }

    @OnClick
    void onSubmit() {
        // The validator runs only on submit. The button itself is enabled only while formValid and
        // allUploaded are both true.
        if (formView.isValid()) {
            applyPresenter.submit();
        }
    }

    @Subscribe
    public void onUploadImageViewSubscribed(ViewAttachedEvent event) {
        CertificateType type = event.type;
        uploadPresenter.cancelUpload(type);
    }

    @Subscribe
    public void onUploadFileEvent(UploadRequestEvent event) {
        uploadPresenter.uploadImage(event.type, event.file);
    }

    @Subscribe
    public void onUploadSuccess(UploadSuccessEvent event) {
        // The URL is stored on the matching certificate image; once every image has a URL,
        // allUploaded becomes true.
        formView.onImageUploaded(event.type, event.url);
    }

    /**
     * Puts only the park and card extras, so onCreate takes the card path.
     */
    public static Intent newIntent(Context context, ParkStaticInfo parkStaticInfo, Card card) {
        return new Intent(context, ApplyParkingSpaceActivity.class)
                .putExtra("extra-park", parkStaticInfo)
                .putExtra("extra-card", card);
    }


}
