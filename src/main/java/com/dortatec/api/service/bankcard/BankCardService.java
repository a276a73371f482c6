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

import retrofit2.a.o;

import rx.c_2;

/**
 * Every call uses the path "/", so only the MethodOption number differs. unbindCard and
 * setDefaultCard take the same NumberParams and differ by number alone.
 */
public interface BankCardService {

  /**
   * 银行卡列表
   */
  @o(a = "/")
  @MethodOption(2012)
  c_2<PageResponse<BankCard>> getBankCards(@retrofit2.a.a NullParams params);

  /**
   * 卡绑定
   */
  @o(a = "/")
  @MethodOption(2013)
  c_2<ApiResponse> bindCard(@retrofit2.a.a BindParams params);

  /**
   * 解除绑定
   */
  @o(a = "/")
  @MethodOption(2014)
  c_2<ApiResponse> unbindCard(@retrofit2.a.a NumberParams params);

  /**
   * 设为默认
   */
  @o(a = "/")
  @MethodOption(2015)
  c_2<ApiResponse> setDefaultCard(@retrofit2.a.a NumberParams params);

  /**
   * xx卡支付云停车记录
   */
  @o(a = "/")
  @MethodOption(2056)
  c_2<PageResponse<ParkingRecord>> getParkingRecords(@retrofit2.a.a NumberPageParams params);

  /**
   * Returns one BankCardType for the given number, not a list of types.
   */
  @o(a = "/")
  @MethodOption(2055)
  c_2<DataResponse<BankCardType>> getCardTypes(@retrofit2.a.a NumberParams params);

}
