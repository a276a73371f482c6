/*
 * Beyond the four tabs, the suffixed constants name alternative contents for the Payment and
 * Records tabs.
 */
package com.dortatec.app;

/**
 * 旧版主界面每个标签页显示的内容.
 */
enum TabState {
    Payment,
    NearbyParks,
    Records,
    Profile,
    PaymentNotLogin,
    PaymentEmptyVehicle,
    RecordsEmptyVehicle,
    RecordsNotLogin,
    RecordsNoVerifiedVehicle
}
