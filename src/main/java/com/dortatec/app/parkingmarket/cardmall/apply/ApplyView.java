/*
 * Contract between the presenters and the application form. ApplyViewImpl keeps the park, card and
 * space ids and the certificate image list, binds the form views and runs the validator on submit.
 * The submit button is enabled by updateSubmitState only while two flags agree. formValid is
 * recomputed by a text watcher and forced false after a rejected vehicle check. allUploaded is
 * recomputed by refreshUploadState each time the image list or a URL changes. The image list is
 * passed out to UploadActivity, replaced by its result and updated in place by onImageUploaded.
 */
package com.dortatec.app.parkingmarket.cardmall.apply;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.a.a.b.j;
import com.a.a.b.p;
import com.a.a.b.q;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.api.service.parkingmarket.objects.SpaceDetail.Card;
import com.dortatec.api.service.parkingmarket.objects.CertificateImage;
import com.dortatec.api.service.parkingmarket.objects.CertificateType;
import com.dortatec.api.service.parkingmarket.objects.SpaceDetail;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.app.support.SimpleTextWatcher;
import com.dortatec.widget.AlertHelper;
import com.dortatec.widget.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

interface ApplyView extends ProgressCallback {

    /**
     * 绑定视图
     */
    void bindViews(Activity activity);

    // ------- View

    /**
     * 展示泊位信息
     */
    void showSpaceDetail(SpaceDetail spaceDetail);

    /**
     * 展示卡和停车场信息
     */
    void showCardInfo(Card card, ParkStaticInfo parkStaticInfo);

    /**
     * Setting the text fires the watchers, so plateChanged is cleared and formValid is recomputed.
     */
    void setVehiclePlate(String vehiclePlate);

    /**
     * 显示车牌校验失败的提示。
     */
    void showError(String message);

    /**
     * 设置证件照片
     */
    void setCertificateImages(List<CertificateImage> list);

    /**
     * 图片已上传。
     */
    void onImageUploaded(CertificateType type, String url);

    /**
     * 申请提交成功
     */
    void onApplySuccess();

    // ------ 数据

    String getParkId();

    String getCardId();

    /**
     * This value and the three getters below read live view text and return an empty string, not
     * null, for an empty field.
     */
    String getVehiclePlate();

    String getOwnerName();

    String getMobile();

    String getAddress();

    /**
     * 证件照片。
     */
    List<CertificateImage> getCertificateImages();

    /**
     * 是否验证通过
     */
    boolean isValid();

    /**
     * Every method except the constructor uses the views, so bindViews must be called first.
     */
    class ApplyViewImpl extends ProgressCallback.ActivityProgressCallback implements ApplyView {

        /**
         * parkId is the park code and cardId is the card id. Both stay null until showCardInfo or
         * showSpaceDetail supplies them.
         */
        private String parkId;
        private String cardId;

        private TextView cardNameView;
        private TextView parkNameView;
        private TextView parkAddressView;
        private TextView vehicleView;
        private EditText ownerNameView;
        private EditText mobileView;
        private TextView mobileWarningView;
        private EditText addressView;
        private ViewGroup uploadLayoutView;
        private TextView toUploadView;
        private Button submitButton;

        protected ApplyViewImpl(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void bindViews(Activity activity) {
            initViews(activity);
        }

        private com.a.a.b.b validator;

        private void initViews(final Activity activity) {
            cardNameView = (TextView) activity.findViewById(R.id.card_name);
            parkNameView = (TextView) activity.findViewById(R.id.park_name);
            parkAddressView = (TextView) activity.findViewById(R.id.park_address);
            vehicleView = (TextView) activity.findViewById(R.id.vehicle);
            ownerNameView = (EditText) activity.findViewById(R.id.owner_name);
            mobileView = (EditText) activity.findViewById(R.id.mobile);
            mobileWarningView = (TextView) activity.findViewById(R.id.mobile_warning);
            addressView = (EditText) activity.findViewById(R.id.address);
            uploadLayoutView = (ViewGroup) activity.findViewById(R.id.upload_layout);
            toUploadView = (TextView) activity.findViewById(R.id.to_upload);
            submitButton = (Button) activity.findViewById(R.id.submit);
            // Submit starts disabled; only updateSubmitState enables it.
            submitButton.setEnabled(false);

            validator = new com.a.a.b.b();
            // When the failed validation is a q, its a field is cast to TextView, and the message
            // appears inline only if that view is mobileView. Any other failed validation is shown
            // through MessageProxy.
            validator.a(new j() {
                @Override
                public void a(com.a.a.b.d validation, String message) {
                    if (validation instanceof q) {
                        TextView view = (TextView) ((q) validation).a;
                        if (view == mobileView) {
                            mobileWarningView.setText(message);
                        }
                    } else {
                        MessageProxy.showMessage(activity, message);
                    }
                }
            });
            // Registers the rules for the four fields, each with its own string resource message.
            // The mobile field carries two rules, so it has two possible messages.
            validator.a(vehicleView, p.c().b(activity.getString(R.string.valid_plate_blank)))
                    .a(ownerNameView, p.c().b(activity.getString(R.string.valid_owner_name_blank)))
                    .a(mobileView,
                            p.c().b(activity.getString(R.string.valid_mobile_required)),
                            p.i().b(activity.getString(R.string.valid_mobile_error))
                    )
                    .a(addressView, p.c().b(activity.getString(R.string.valid_contact_address_blank)));

            // Any plate edit clears plateChanged, so a rejected plate blocks submit only until it
            // changes. This watcher is added before the shared one, so the flag is already cleared
            // when formValid is recomputed.
            vehicleView.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    plateChanged = false;
                }
            });
            // Editing the mobile number clears the inline warning.
            mobileView.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    mobileWarningView.setText("");
                }
            });
            SimpleTextWatcher watcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // This checks only that the plate was not rejected and that the four fields
                    // are non-empty. For example, with the plate, name and mobile filled but the
                    // address empty, the result is false and submit stays disabled.
                    formValid = !plateChanged &&
                            !TextUtils.isEmpty(getVehiclePlate()) &&
                            !TextUtils.isEmpty(getOwnerName()) &&
                            !TextUtils.isEmpty(getMobile()) &&
                            !TextUtils.isEmpty(getAddress());
                    updateSubmitState();
                }
            };
            vehicleView.addTextChangedListener(watcher);
            ownerNameView.addTextChangedListener(watcher);
            mobileView.addTextChangedListener(watcher);
            addressView.addTextChangedListener(watcher);

            setRequiredFields(ownerNameView, mobileView, addressView);
        }

        /**
         * Set by showError after a rejected vehicle check and cleared by the next plate edit.
         */
        private boolean plateChanged;//车牌号改变
        private boolean formValid; // 表单验证状态
        private boolean allUploaded; // 图片全部上传完成

        private void updateSubmitState() {
            // Both conditions must hold: the form is filled and every certificate image has a URL.
            submitButton.setEnabled(formValid && allUploaded);
        }

        private List<EditText> requiredFields;

        private void setRequiredFields(EditText... fields) {
            requiredFields = Arrays.asList(fields);
        }

        @Override
        public void showCardInfo(Card cardInfo, ParkStaticInfo parkInfo) {
            // A null card leaves cardId, the card name and the image list unchanged. Park info and
            // upload state are still refreshed.
            if (cardInfo != null) {
                this.cardId = String.valueOf(cardInfo.id);
                cardNameView.setText(cardInfo.cardName);
                this.certificateImages = toCertificateImages(cardInfo.certificateTypes);
            }
            showParkInfo(parkInfo);
            refreshUploadState();
        }

        /**
         * Each non-null type becomes an image with a null URL, so it counts as still to upload;
         * null entries are skipped. For example, [A, null, B] gives two images. A null or empty
         * list gives an empty mutable list, which hides the upload section.
         */
        private List<CertificateImage> toCertificateImages(List<CertificateType> list) {
            List<CertificateImage> certificateImages;
            if (list == null || list.isEmpty()) {
                certificateImages = new ArrayList<>();
            } else {
                certificateImages = new ArrayList<>(list.size());
                for (CertificateType type : list) {
                    if (type != null) {
                        certificateImages.add(new CertificateImage(type, null));
                    }
                }
            }
            return certificateImages;
        }

        private String spaceId;

        @Override
        public void showSpaceDetail(SpaceDetail data) {
            // data and data.cardType are dereferenced, so neither may be null. The setText calls
            // below fire the watchers, which recompute formValid.
            spaceId = data.id;
            showParkInfo(data.park);
            SpaceDetail.Card card = data.cardType;
            cardId = card.id;
            cardNameView.setText(card.cardName);

            vehicleView.setText(data.vpl);
            ownerNameView.setText(data.username);
            mobileView.setText(data.phone);
            addressView.setText(data.address);

            // The detail's images are kept as they are, URLs included, so images already uploaded
            // count as done.
            certificateImages = data.certificateImages == null ? new ArrayList<CertificateImage>() : data.certificateImages;
            refreshUploadState();
        }

        private List<CertificateImage> certificateImages;

        /**
         * Counts the images whose URL is empty. With three images and one URL, i is 2: the count
         * text shows 2 and allUploaded is false. An empty list hides the section and counts as all
         * uploaded.
         */
        private void refreshUploadState() {
            if (certificateImages.isEmpty()) {
                uploadLayoutView.setVisibility(View.GONE);
                allUploaded = true;
            } else {
                uploadLayoutView.setVisibility(View.VISIBLE);

                int i = 0;
                for (CertificateImage image : certificateImages) {
                    if (TextUtils.isEmpty(image.url)) {
                        i++;
                    }
                }
                if (i == 0) {
                    // UPLOADED
                    allUploaded = true;
                    toUploadView.setText(R.string.all_uploaded);
                } else {
                    allUploaded = false;
                    toUploadView.setText(getActivity().getString(R.string.format_to_upload, i));
                }
            }

            updateSubmitState();
        }

        private void showParkInfo(ParkStaticInfo data) {
            // A null park leaves parkId and the park texts unchanged.
            if (data != null) {
                parkId = data.code;
                parkNameView.setText(data.name);
                parkAddressView.setText(data.address);
            }
        }


        @Override
        public String getParkId() {
            return parkId;
        }

        @Override
        public String getCardId() {
            return cardId;
        }

        @Override
        public String getVehiclePlate() {
            return vehicleView.getText().toString();
        }

        @Override
        public String getOwnerName() {
            return ownerNameView.getText().toString();
        }

        @Override
        public String getMobile() {
            return mobileView.getText().toString();
        }

        @Override
        public String getAddress() {
            return addressView.getText().toString();
        }

        @Override
        public void setVehiclePlate(String vehiclePlate) {
            vehicleView.setText(vehiclePlate);
        }

        @Override
        public boolean isValid() {
            // Failures are reported through the callback registered in initViews.
            return validator.a();
        }

        /**
         * Used when the vehicle check rejects the plate. Submit stays disabled until the plate
         * text changes and the watchers recompute formValid.
         */
        @Override
        public void showError(String str) {
            plateChanged = true;
            formValid = false;
            AlertHelper.showAlert(getActivity(), str);
            updateSubmitState();
        }

        @Override
        public List<CertificateImage> getCertificateImages() {
            return certificateImages;
        }

        /**
         * Matches types by reference and sets the URL on the first match only. If no image
         * matches, only the upload state is refreshed.
         */
        @Override
        public void onImageUploaded(CertificateType type, String url) {
            for (CertificateImage image : certificateImages) {
                if (image.type == type) {
                    image.setUrl(url);
                    break;
                }
            }
            refreshUploadState();
        }

        @Override
        public void setCertificateImages(List<CertificateImage> list) {
            // A null list keeps the current images. A non-null list is stored by reference, so
            // later onImageUploaded calls update that list.
            if (list != null) {
                this.certificateImages = list;
            }
            refreshUploadState();
        }

        @Override
        public void onApplySuccess() {
            BaseActivity activity = getActivity();
            activity.setResult(Activity.RESULT_OK);
            activity.startActivity(ApplyParkingSpaceSuccessActivity.class);
            activity.finish();
        }
    }
}
