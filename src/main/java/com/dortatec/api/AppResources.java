/*
 * Exposes resource ids as public constants, grouped into photo slots and icons.
 */
package com.dortatec.api;

public final class AppResources {

    /**
     * 照片ID
     */
    public static final class PhotoIds {
        /**
         * These aliases read from R, so they follow the resource ids if they are regenerated.
         */
        public static final int drivers_license_photo = R.id.drivers_license_photo;
        public static final int identification_card_photo = R.id.identification_card_photo;
        public static final int insurance_photo = R.id.insurance_photo;
        public static final int property_certificate_photo = R.id.property_certificate_photo;
        public static final int vehicle_license_photo = R.id.vehicle_license_photo;
    }

    /**
     * 图标ID
     */
    public static final class IconIds {
        /**
         * These are literal ints, not R references, so they do not change when resources are
         * regenerated and must be kept matching by hand.
         */
        public static final int ic_car_insurance = 2131230922;
        public static final int ic_driving_license = 2131230924;
        public static final int ic_id_card = 2131230933;
        public static final int ic_property_certificate = 2131230965;
        public static final int ic_vehicle_license = 2131230976;
    }
}
