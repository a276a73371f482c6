/*
 * Fluent builder for an application request. Each setter stores one value under its wire key
 * through the inherited put and returns this, so calls can chain in any order.
 */
package com.dortatec.api.service.parkingmarket.params;

import com.dortatec.api.service.Params;
import com.dortatec.api.service.parkingmarket.objects.CertificateImage;

import java.util.List;

public class ApplyParams extends Params {

    public ApplyParams id(String id) {
        put("id", id);
        return this;
    }

    public ApplyParams park(String val) {
        put("park_code", val);
        return this;
    }

    public ApplyParams cardId(String val) {
        put("card_id", val);
        return this;
    }

    public ApplyParams vehicle(String val) {
        // The plate number goes under the key "number", as in the other parking-market params.
        put("number", val);
        return this;
    }

    public ApplyParams ownerName(String val) {
        put("owner_name", val);
        return this;
    }

    public ApplyParams mobile(String val) {
        put("mobile", val);
        return this;
    }

    public ApplyParams address(String val) {
        put("address", val);
        return this;
    }

    /**
     * Stores the whole CertificateImage list as a single value under certificate_images.
     */
    public ApplyParams certificateImages(List<CertificateImage> val) {
        put("certificate_images", val);
        return this;
    }
}
