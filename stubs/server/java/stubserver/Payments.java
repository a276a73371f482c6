// Stub server: paying a bill and what follows.
package stubserver;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BillService.scanQrCode (1020), getBillByQrCode
 * (1019), refreshBill (2010), payBill (2011), submitFeedback (2034), getHotIssues (2035),
 * getFeedbackRecords (2036); ParkService.takeCar (2071) and stayTime (2072). Payments are written
 * to the pay_records table; the wallet and quick pay are settled here at once, the third-party
 * channels stay pending until {@link #complete} (their notice) is called.
 */
public final class Payments {

    /** PayType values. */
    static final int WECHAT = 1, ALIPAY = 2, UNION = 3, QUICK = 4, WALLET = 5;
    /** CouponType ordinals TIME, MONEY, TIMES; CouponState UNUSED and USED. */
    static final int TIME = 0, MONEY = 1, UNUSED = 1, USED = 2;

    private Payments() {
    }

    static void register(StubServer server) {
        // 1020: the type of a code the app could not place; only the scan hosts' codes are known.
        server.register(1020, call -> {
            Map<String, String> query = new HashMap<>();
            int type = codeType(call.need("qrcode"), query);
            return Responses.map("type", type, "park_code", query.get("park_code"));
        });
        // 1019: the bill of the car waiting at the exit arm that a no-plate or exit code names.
        server.register(1019, call -> {
            Map<String, String> query = new HashMap<>();
            int type = codeType(call.need("qrcode"), query);
            Map<String, Object> arm = null;
            for (Map<String, Object> row : call.state.filter("exit_arms", "park_code", query.get("park_code"))) {
                if (row.get("arm_code").equals(query.get("arm_code"))) {
                    arm = row;
                }
            }
            if ((type != 1 && type != 2) || arm == null) {
                throw new ApiError("GET_BILL_TIMEOUT", "获取账单超时");
            }
            Map<String, Object> bill = null;
            for (Map<String, Object> stay : call.state.filter("bills", "number", arm.get("number"))) {
                if (stay.get("park_code").equals(arm.get("park_code"))) {
                    bill = stay;
                }
            }
            if (bill == null) {
                throw new ApiError("BILL_NOT_FOUND", arm.get("number") + "-订单不存在");
            }
            Map<String, Object> out = Bills.toBill(call.state, bill);
            out.put("qr_info", Responses.map("park_code", arm.get("park_code"), "arm_code", arm.get("arm_code")));
            return out;
        });
        // 2010: the bill as it stands now, with the chosen coupon taken off.
        server.register(2010, call -> {
            Map<String, Object> bill = bill(call);
            Map<String, Object> out = Bills.toBill(call.state, bill);
            int discount = discount(call.state, bill, coupon(call, bill));
            @SuppressWarnings("unchecked")
            Map<String, Object> charge = (Map<String, Object>) out.get("charge");
            charge.put("discounted", discount);
            charge.put("unpaid", Bills.unpaid(call.state, bill) - discount);
            out.putAll(charge);
            return out;
        });
        // 2011: pays the bill; answers the channel and its order token (never empty).
        server.register(2011, call -> {
            Map<String, Object> bill = bill(call);
            Map<String, Object> user = call.userOrNull();
            Map<String, Object> coupon = coupon(call, bill);
            int unpaid = Bills.unpaid(call.state, bill);
            int discount = discount(call.state, bill, coupon);
            int amount = unpaid - discount;
            int channel = call.num("channel", 0);
            if (unpaid == 0) {
                throw new ApiError("BILL_PAID", "该账单已支付");
            }
            if (channel < WECHAT || channel > WALLET) {
                throw new ApiError("INVALID-PARAMS", "不支持的支付方式");
            }
            if (channel == WALLET || channel == QUICK) {
                user = call.user();
            }
            if (channel == WALLET && Accounts.num(user, "balance") < amount) {
                throw new ApiError("BALANCE_NOT_ENOUGH", "账户余额不足");
            }
            if (channel == QUICK && call.state.filter("bank_cards", "mobile", user.get("mobile")).isEmpty()) {
                throw new ApiError("NO_BANK_CARD", "请先绑定银行卡");
            }
            String id = bill.get("id") + "-" + (call.state.filter("pay_records", "bill_id", bill.get("id")).size() + 1);
            call.state.table("pay_records").add(Responses.map("id", id, "mobile", user == null ? null : user.get("mobile"),
                    "bill_id", bill.get("id"), "number", bill.get("number"), "park_code", bill.get("park_code"),
                    "type", 1, "channel", channel, "charge", amount, "settles", unpaid,
                    "coupon", coupon == null ? null : coupon.get("id"), "coupon_discounted", discount,
                    "state", "pending", "time", now()));
            String tn = id;
            if (channel == WALLET || channel == QUICK) {
                if (channel == WALLET) {
                    user.put("balance", Accounts.num(user, "balance") - amount);
                }
                complete(call.state, id);
            } else if (channel == WECHAT) {
                tn = "{\"appid\": \"wx-stub\", \"partnerid\": \"stub-partner\", \"prepayid\": \"" + id + "\", "
                        + "\"package\": \"Sign=WXPay\", \"noncestr\": \"" + id + "\", \"timestamp\": \""
                        + System.currentTimeMillis() / 1000 + "\", \"sign\": \"" + id + "\"}";
            } else if (channel == ALIPAY) {
                tn = "{\"sign\": \"out_trade_no=" + id + "&total_fee=" + amount + "\"}";
            }
            return Responses.map("channel", channel, "tn", tn, "share_coupon", amount > 0,
                    "park_code", bill.get("park_code"), "message", id);
        });
        // 2034: one feedback on a bill; 2035: the common issues; 2036: the feedback already given.
        server.register(2034, call -> {
            Map<String, Object> user = call.userOrNull();
            List<Map<String, Object>> feedbacks = call.state.table("bill_feedbacks");
            feedbacks.add(Responses.map("id", feedbacks.size() + 1, "mobile", user == null ? null : user.get("mobile"),
                    "record_id", call.need("record_id"), "park_code", call.str("park_code"),
                    "is_paid", call.bool("is_paid"), "is_out", call.bool("is_out"), "issues", call.has("issues") ? call.params.get("issues") : new ArrayList<>(),
                    "description", call.str("description"), "shield", call.bool("shield"), "reply", null));
            return Responses.OK;
        });
        server.register(2035, call -> Responses.page(call.state.table("hot_issues"), "hot_issues"));
        server.register(2036, call -> {
            List<Map<String, Object>> given = call.state.filter("bill_feedbacks", "record_id", call.need("record_id"));
            if (given.isEmpty()) {
                return null;
            }
            Map<String, Object> feedback = given.get(given.size() - 1);
            List<Object> issues = new ArrayList<>();
            for (Object issue : (List<?>) feedback.get("issues")) {
                issues.add(call.state.find("hot_issues", "id", Call.text(issue)));
            }
            return Responses.map("is_paid", feedback.get("is_paid"), "is_out", feedback.get("is_out"), "issues", issues,
                    "description", feedback.get("description"), "reply", feedback.get("reply"));
        });
        // 2071: brings a paid car out of the stereo garage; 2072: seconds left to leave after paying.
        server.register(2071, call -> {
            Map<String, Object> bill = null;
            for (Map<String, Object> stay : call.state.filter("bills", "number", call.need("number"))) {
                if (stay.get("park_code").equals(call.str("park_code"))) {
                    bill = stay;
                }
            }
            if (bill == null) {
                throw new ApiError("BILL_NOT_FOUND", "没有找到该车辆的停车账单");
            }
            if (Bills.unpaid(call.state, bill) > 0) {
                throw new ApiError("BILL_NOT_PAID", "请先缴清停车费");
            }
            return Responses.map("location", bill.get("channel"), "limit_time", leftToLeave(call.state, bill));
        });
        server.register(2072, call -> {
            Map<String, Object> bill = call.state.find("bills", "id", call.need("record_id"));
            if (bill == null || !bill.containsKey("paid_time")) {
                throw new ApiError("BILL_NOT_PAID", "该账单尚未支付");
            }
            return Responses.map("time", leftToLeave(call.state, bill));
        });
    }

    /**
     * Settles a pending pay record, as the channel's notice does: the coupon is used, the bill's
     * paid amount rises by what was owed, and the time to leave starts.
     */
    public static synchronized void complete(State state, String recordId) {
        Map<String, Object> record = state.find("pay_records", "id", recordId);
        if (!"pending".equals(record.get("state"))) {
            return;
        }
        record.put("state", "paid");
        if (record.get("coupon") != null) {
            state.find("coupons", "id", record.get("coupon")).put("state", USED);
        }
        Map<String, Object> bill = state.find("bills", "id", record.get("bill_id"));
        bill.put("paid", Bills.paid(bill) + Accounts.num(record, "settles"));
        bill.put("paid_time", System.currentTimeMillis() / 1000);
    }

    /** The bill by bill_id, else the plate's latest stay. */
    private static Map<String, Object> bill(Call call) {
        Map<String, Object> bill = Bills.find(call.state, call.has("bill_id") ? call.str("bill_id") : call.need("number"));
        if (bill == null) {
            throw new ApiError("BILL_NOT_FOUND", "没有找到该车辆的停车账单");
        }
        return bill;
    }

    /**
     * The coupon named by the call, which must be the user's, unused and within its minimum
     * charge; null when none is named.
     */
    private static Map<String, Object> coupon(Call call, Map<String, Object> bill) {
        if (!call.has("coupon")) {
            return null;
        }
        Map<String, Object> user = call.user();
        Map<String, Object> coupon = call.state.find("coupons", "id", call.str("coupon"));
        if (coupon == null || !user.get("mobile").equals(coupon.get("mobile")) || Accounts.num(coupon, "state") != UNUSED
                || Accounts.num(coupon, "min_charge") > Bills.unpaid(call.state, bill)) {
            throw new ApiError("COUPON_INVALID", "该优惠券不可用");
        }
        return coupon;
    }

    /** What the coupon takes off the unpaid fee: hours at the park's price, money, or all of it. */
    static int discount(State state, Map<String, Object> bill, Map<String, Object> coupon) {
        int unpaid = Bills.unpaid(state, bill);
        if (coupon == null) {
            return 0;
        }
        int type = Accounts.num(coupon, "type"), value = Accounts.num(coupon, "value");
        Map<String, Object> park = Parks.byCode(state, (String) bill.get("park_code"));
        int off = type == TIME ? value * Accounts.num(park, "price_per_hour") : type == MONEY ? value : unpaid;
        return Math.min(off, unpaid);
    }

    /** Seconds left of the park's free time, counted from the last payment. */
    private static long leftToLeave(State state, Map<String, Object> bill) {
        Map<String, Object> park = Parks.byCode(state, (String) bill.get("park_code"));
        long paidAt = ((Number) bill.get("paid_time")).longValue();
        return Accounts.num(park, "free_time") * 60L - (System.currentTimeMillis() / 1000 - paidAt);
    }

    /**
     * The QRCodeType value of a code, filling the query: the scan hosts' paths (as the app reads
     * them, plus the Alipay park page and the wallet apps' own pay codes); anything else is
     * unrecognized.
     */
    static int codeType(String code, Map<String, String> query) {
        URI uri;
        try {
            uri = new URI(code);
        } catch (URISyntaxException e) {
            return 0;
        }
        String host = uri.getHost() == null ? "" : uri.getHost(), path = uri.getPath() == null ? "" : uri.getPath();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=");
                if (kv.length == 2) {
                    try {
                        query.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                    } catch (UnsupportedEncodingException ignored) {
                    }
                }
            }
        }
        if (host.equals("alipay.carpark.example") && path.equals("/alipay/charge_fee")) {
            return 4;
        }
        if (!host.endsWith("scan-host.example")) {
            return 0;
        }
        switch (path) {
            case "/fee_charge/parking_detail":
                return "noplate".equals(query.get("qr_type")) ? 1 : 2;
            case "/scan_code_charge/scan_code":
                return 3;
            case "/fee_charge/charge_fee":
                return 4;
            case "/qr_invoice/qr":
                return 5;
            case "/pay/alipay":
                return 6;
            case "/pay/wechat":
                return 7;
            case "/pay/any":
                return 8;
            default:
                return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
