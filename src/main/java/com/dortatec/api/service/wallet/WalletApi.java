package com.dortatec.api.service.wallet;

import com.dortatec.api.net.MethodOption;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.params.PageParams;
import com.dortatec.api.service.wallet.objects.ActionResult;
import com.dortatec.api.service.wallet.objects.BalanceDetail;
import com.dortatec.api.service.wallet.objects.BalanceInfo;
import com.dortatec.api.service.wallet.objects.BalanceLimit;
import com.dortatec.api.service.wallet.objects.BalanceRecord;
import com.dortatec.api.service.wallet.objects.PayRecord;
import com.dortatec.api.service.wallet.objects.PayRecordDetail;
import com.dortatec.api.service.wallet.objects.RechargeOrder;
import com.dortatec.api.service.wallet.params.BalanceDetailParams;
import com.dortatec.api.service.wallet.params.LimitParams;
import com.dortatec.api.service.wallet.params.PayRecordDetailParams;
import com.dortatec.api.service.wallet.params.RechargeParams;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 钱包
 */
public interface WalletApi {

    // 查询余额
    @MethodOption(2060)
    @POST("/")
    Observable<DataResponse<BalanceInfo>> getBalance(
            @Body NullParams p
    );

    // 查询收支记录
    @MethodOption(2007)
    @POST("/")
    Observable<PageResponse<BalanceRecord>> getBalanceRecords(
            @Body PageParams p
    );

    // 查询收支详情
    @MethodOption(2064)
    @POST("/")
    Observable<PageResponse<BalanceDetail>> getBalanceDetails(
            @Body BalanceDetailParams p
    );

    // 修改余额限制
    @MethodOption(2005)
    @POST("/")
    Observable<ApiResponse> updateLimit(
            @Body LimitParams p
    );

    // 查询交易记录详情
    @MethodOption(2058)
    @POST("/")
    Observable<DataResponse<PayRecordDetail>> getPayRecordDetail(
            @Body PayRecordDetailParams p
    );

    // 充值
    @MethodOption(2006)
    @POST("/")
    Observable<DataResponse<RechargeOrder>> recharge(
            @Body RechargeParams p
    );

    // 查询余额限制
    @MethodOption(2061)
    @POST("/")
    Observable<DataResponse<BalanceLimit>> getBalanceLimit(
            @Body NullParams p
    );

    // 查询 ibean 记录
    @MethodOption(2032)
    @POST("/")
    public Observable<PageResponse<ActionResult>> getActionResults(
            @Body PageParams p
    );

    // 查询交易记录
    @MethodOption(2057)
    @POST("/")
    Observable<PageResponse<PayRecord>> getPayRecords(
            @Body PageParams p
    );

}
