/*
 * Payment status of a parking space; parcels store its ordinal, so the constant order matters.
 */
package com.dortatec.api.service.parkingmarket.objects;

public enum PaymentState {
    UNPAID,
    NORMAL;
}
