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

import retrofit2.a.o;

import rx.c_2;

/**
 * All calls share the path "/", so the MethodOption number is the only annotation that tells them
 * apart and must stay unique. payBill answers with BillMessageInfo, not the updated Bill.
 * getFeedbackRecords returns a single DataResponse rather than a page.
 */
public interface BillService {

  /**
   * 扫描二维码
   */
  @o(a = "/")
  @MethodOption(1020)
  c_2<DataResponse<QRCodeResult>> scanQrCode(@retrofit2.a.a QRCodeParams params);

  /**
   * Takes the same QRCodeParams as scanQrCode (1020) but returns the full Bill instead of a
   * QRCodeResult.
   */
  @o(a = "/")
  @MethodOption(1019)
  c_2<DataResponse<Bill>> getBillByQrCode(@retrofit2.a.a QRCodeParams params);

  /**
   * 账单详情
   */
  @o(a = "/")
  @MethodOption(1010)
  c_2<DataResponse<Bill>> getBill(@retrofit2.a.a NumberParams params);

  /**
   * 刷新账单
   */
  @o(a = "/")
  @MethodOption(2010)
  c_2<DataResponse<Bill>> refreshBill(@retrofit2.a.a RefreshBillParams params);

  /**
   * 支付账单
   */
  @o(a = "/")
  @MethodOption(2011)
  c_2<DataResponse<BillMessageInfo>> payBill(@retrofit2.a.a PayBillParams params);

  /**
   * 附近停车场账单
   */
  @o(a = "/")
  @MethodOption(2009)
  c_2<PageResponse<SimpleBill>> getNearbyBills(@retrofit2.a.a GPSParams params);

  /**
   * 常见问题
   */
  @o(a = "/")
  @MethodOption(2035)
  c_2<PageResponse<HotIssue>> getHotIssues(@retrofit2.a.a NullParams params);

  /**
   * 一键反馈
   */
  @o(a = "/")
  @MethodOption(2034)
  c_2<ApiResponse> submitFeedback(@retrofit2.a.a FeedbackParams params);

  /**
   * 历史反馈列表
   */
  @o(a = "/")
  @MethodOption(2036)
  c_2<DataResponse<BillFeedbackRecord>> getFeedbackRecords(@retrofit2.a.a GetBillFeedbackParams params);

}
