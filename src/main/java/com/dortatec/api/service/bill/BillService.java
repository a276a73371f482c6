/*
 * Retrofit bill endpoints that return RxJava Observables. Each call posts its parameter object to
 * the root path and is told apart by its MethodOption number. A Bill can be fetched three ways:
 * from a QR code, by number, or by refreshing. Paying replies with a BillMessageInfo. Nearby bills
 * take GPSParams and come back as a page, as do hot issues. Submitting feedback returns only the
 * status. Feedback history comes as a single DataResponse rather than a page.
 */
package com.dortatec.api.service.bill;

import com.dortatec.api.net.MethodOption;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.api.service.bill.objects.BillFeedbackRecord;
import com.dortatec.api.service.bill.objects.BillMessageInfo;
import com.dortatec.api.service.bill.objects.HotIssue;
import com.dortatec.api.service.bill.objects.QRCodeResult;
import com.dortatec.api.service.bill.objects.SimpleBill;
import com.dortatec.api.service.bill.params.FeedbackParams;
import com.dortatec.api.service.bill.params.GetBillFeedbackParams;
import com.dortatec.api.service.bill.params.PayBillParams;
import com.dortatec.api.service.bill.params.QRCodeParams;
import com.dortatec.api.service.bill.params.RefreshBillParams;
import com.dortatec.api.service.city.params.GPSParams;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.params.NumberParams;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface BillService {

  /**
   * 扫描二维码
   */
  @POST("/")
  @MethodOption(1020)
  Observable<DataResponse<QRCodeResult>> scanQrCode(@Body QRCodeParams params);

  /**
   * Takes the same QRCodeParams as scanQrCode, but expects a full Bill instead of a QRCodeResult.
   */
  @POST("/")
  @MethodOption(1019)
  Observable<DataResponse<Bill>> getBillByQrCode(@Body QRCodeParams params);

  /**
   * 账单详情
   */
  @POST("/")
  @MethodOption(1010)
  Observable<DataResponse<Bill>> getBill(@Body NumberParams params);

  /**
   * 刷新账单
   */
  @POST("/")
  @MethodOption(2010)
  Observable<DataResponse<Bill>> refreshBill(@Body RefreshBillParams params);

  /**
   * 支付账单
   */
  @POST("/")
  @MethodOption(2011)
  Observable<DataResponse<BillMessageInfo>> payBill(@Body PayBillParams params);

  /**
   * 附近停车场账单
   */
  @POST("/")
  @MethodOption(2009)
  Observable<PageResponse<SimpleBill>> getNearbyBills(@Body GPSParams params);

  /**
   * 常见问题
   */
  @POST("/")
  @MethodOption(2035)
  Observable<PageResponse<HotIssue>> getHotIssues(@Body NullParams params);

  /**
   * 一键反馈
   */
  @POST("/")
  @MethodOption(2034)
  Observable<ApiResponse> submitFeedback(@Body FeedbackParams params);

  /**
   * 历史反馈列表
   */
  @POST("/")
  @MethodOption(2036)
  Observable<DataResponse<BillFeedbackRecord>> getFeedbackRecords(@Body GetBillFeedbackParams params);

}
