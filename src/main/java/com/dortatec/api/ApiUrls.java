/*
 * Holds the request codes, as decimal strings, that ApiRequest parses into the request field of
 * each call, grouped by the services that use the same codes. Because values go straight into new
 * ApiRequest(url), each one must parse as an int or construction fails.
 */
package com.dortatec.api;

/**
 * 接口地址：即请求码，与 service 中做同样事情的方法相同.
 */
public final class ApiUrls {

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private ApiUrls() {
    }

    // UserApi
    public static final String SEND_SMS_CODE = "1005";
    /**
     * ApiRequest's constructor applies Integer.parseInt, so "1006" is sent as request 1006.
     */
    public static final String CHECK_MOBILE = "1006";
    public static final String VERIFY_SMS_CODE = "1007";
    public static final String LOGIN = "1009";
    public static final String CHANGE_PASSWORD = "2002";
    public static final String RESET_PASSWORD = "2003";

    // AccountService, WalletApi
    public static final String PROFILE = "2060";
    public static final String ACCOUNT_INFO = "2060";
    public static final String AUTO_PAY = "2005";
    public static final String BALANCE_LIST = "2007";

    // CouponService, BankCardService
    public static final String COUPONS = "2008";
    public static final String CREDIT_CARDS = "2012";
    public static final String BIND_CREDIT_CARD = "2013";
    public static final String UNBIND_CREDIT_CARD = "2014";
    public static final String ENABLE_CREDIT_CARD = "2015";

    // VehicleService, BillService
    public static final String PARK_RECORDS = "2001";
    public static final String VEHICLE_LIST = "2016";
    public static final String UNBIND_VEHICLE = "2017";
    public static final String VERIFY_VEHICLE = "2018";
    public static final String BIND_VEHICLE = "2020";
    public static final String VEHICLE_BILLS = "2009";

    // CityService, ParkService
    public static final String AREA_FILTERS = "1001";
    public static final String NEARBY_PARKINGS = "1002";
    public static final String PARKING_SEARCH = "1003";

    // MessageService, FeedbackService
    public static final String PUSH_MESSAGES = "2022";
    public static final String PUSH_SETTING = "2025";
    public static final String SEND_FEEDBACK = "2023";
    public static final String LIST_FEEDBACK = "2024";

    // 仅旧版界面使用
    public static final String PARKING_DETAIL = "3001";
    public static final String ACTIVE_CREDIT_CARD = "3002";
    public static final String CASH_BACK = "3003";
}
