/*
 * Receives a loaded order's details and, through CompleteCallback, the end of the request.
 */
package com.dortatec.app.parkingmarket.cardmall.paysuccess;

import com.dortatec.api.service.parkingmarket.objects.OrderDetail;
import com.dortatec.app.support.CompleteCallback;

interface OrderDetailView extends CompleteCallback {
    void showOrderDetail(OrderDetail orderDetail);
}
