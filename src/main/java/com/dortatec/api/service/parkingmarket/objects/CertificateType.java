/*
 * Lists the certificate kinds, each with a numeric code plus text and drawable resource ids from
 * AppResources. getValue exposes the code through ValueEnum, so the ValueEnum contract carries the
 * code rather than the ordinal.
 */
package com.dortatec.api.service.parkingmarket.objects;

import com.dortatec.api.AppResources;
import com.dortatec.api.json.ValueEnum;

public enum CertificateType implements ValueEnum {

    IDENTIFICATION_CARD(1, AppResources.PhotoIds.identification_card_photo, AppResources.IconIds.ic_id_card),
    DRIVERS_LICENSE(2, AppResources.PhotoIds.drivers_license_photo, AppResources.IconIds.ic_driving_license),
    VEHICLE_LICENSE(3, AppResources.PhotoIds.vehicle_license_photo, AppResources.IconIds.ic_vehicle_license),
    INSURANCE(4, AppResources.PhotoIds.insurance_photo, AppResources.IconIds.ic_car_insurance),
    PROPERTY_CERTIFICATE(5, AppResources.PhotoIds.property_certificate_photo, AppResources.IconIds.ic_property_certificate);

    /**
     * Codes run 1 to 5 in declaration order, so here the code happens to equal the ordinal plus
     * one; nothing in the code enforces that.
     */
    private final int code;
    public final int textId;
    public final int drawableId;

    CertificateType(int code, int textId, int drawableId) {
        this.code = code;
        this.textId = textId;
        this.drawableId = drawableId;
    }

    @Override
    public int getValue() {
        return this.code;
    }
}
