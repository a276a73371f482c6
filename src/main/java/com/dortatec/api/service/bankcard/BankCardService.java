/*
 * Retrofit bank-card endpoints that return RxJava Observables. Each call posts its parameter
 * object to the root path and is told apart by its MethodOption number. Listing cards takes
 * NullParams. Unbind, set-default and the card-type lookup all take a NumberParams.
 */
package com.dortatec.api.service.bankcard;

import com.dortatec.api.net.MethodOption;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.bankcard.objects.BankCard;
import com.dortatec.api.service.bankcard.objects.BankCardType;
import com.dortatec.api.service.bankcard.objects.ParkingRecord;
import com.dortatec.api.service.bankcard.params.BindParams;
import com.dortatec.api.service.bankcard.params.NumberPageParams;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.params.NumberParams;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface BankCardService {

  /**
   * 银行卡列表
   */
  @POST("/")
  @MethodOption(2012)
  Observable<PageResponse<BankCard>> getBankCards(@Body NullParams params);

  /**
   * 卡绑定
   */
  @POST("/")
  @MethodOption(2013)
  Observable<ApiResponse> bindCard(@Body BindParams params);

  /**
   * 解除绑定
   */
  @POST("/")
  @MethodOption(2014)
  Observable<ApiResponse> unbindCard(@Body NumberParams params);

  /**
   * 设为默认
   */
  @POST("/")
  @MethodOption(2015)
  Observable<ApiResponse> setDefaultCard(@Body NumberParams params);

  /**
   * xx卡支付云停车记录
   */
  @POST("/")
  @MethodOption(2056)
  Observable<PageResponse<ParkingRecord>> getParkingRecords(@Body NumberPageParams params);

  /**
   * The data value is read as a BankCardType, which Moshi's default enum adapter matches against
   * the constant names ERROR, DEBIT_CARD and CREDIT_CARD.
   */
  @POST("/")
  @MethodOption(2055)
  Observable<DataResponse<BankCardType>> getCardTypes(@Body NumberParams params);

}
