/*
 * Holds a single qrcode value, fixed when the object is constructed.
 */
package com.dortatec.api.service.bill.params;

import com.dortatec.api.service.Params;

/**
 * 二维码计费
 *
 */
public class QRCodeParams extends Params {

    public QRCodeParams(String qrCode){
        put("qrcode", qrCode);
    }

}
