package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stub server: the wallet of the logged-in user. Balance limit (2005, 2061), top-up orders
 * (2006; paid only through {@link #notifyPaid}), balance records and their detail (2007, 2064),
 * coupons by state (2008), bank cards (2013-2015, 2055, 2056), pay records (2057, 2058), iBean
 * records (2032) and coupon shares (2047, 2066).
 * <p>
 * Tables, keyed by mobile: balance_records (request_order, message, cost and balance in cents,
 * time, details [{name, value}]); recharge_orders (order_no, amount, channel, paid); coupons (id,
 * name, value, type as CouponType ordinal, time_start, time_end "yyyy-MM-dd", usage, min_charge
 * in cents, used; the state is used, else expired after time_end, else unused); bank_cards
 * (number, type, icon, is_default); pay_records (id, type 1 parking / 2 card, purpose, purpose_prefix, number,
 * charge, paid, online_discounted, business_discounted, coupon_discounted, pay_type as PayType
 * value, time, park_code, order_id, share_coupon, card: the bank card number or absent,
 * transaction_desc [{field, value}]); ibean_records (message, ibean, time); coupon_shares.
 */
public final class Wallets {

    private static final String[] PAY_NAMES = {"", "微信支付", "支付宝支付", "银联支付", "快捷支付", "账户余额支付"};

    private Wallets() {
    }

    static void register(StubServer server) {
        // 2061 / 2005: the balance below which auto pay asks for a top-up.
        server.register(2061, call -> Responses.map("limit", Accounts.num(call.user(), "balance_limit")));
        server.register(2005, call -> {
            int limit = call.num("limit", -1);
            if (limit < 0) {
                throw new ApiError("INVALID-PARAMS", "限额不正确");
            }
            call.user().put("balance_limit", limit);
            return Responses.OK;
        });
        // 2006: a top-up order for a third-party channel; the balance grows only when it is paid.
        server.register(2006, call -> {
            Map<String, Object> user = call.user();
            int amount = call.num("amount", 0);
            int channel = call.num("channel", 0);
            if (amount <= 0 || amount > 50000) {
                throw new ApiError("INVALID-AMOUNT", "充值金额须在0到500元之间");
            }
            if (channel < 1 || channel > 3) {
                throw new ApiError("INVALID-CHANNEL", "不支持该充值方式");
            }
            List<Map<String, Object>> orders = call.state.table("recharge_orders");
            String orderNo = "R" + System.currentTimeMillis() + orders.size();
            orders.add(Responses.map("order_no", orderNo, "mobile", user.get("mobile"), "amount", amount,
                    "channel", channel, "paid", false, "time", now()));
            return Responses.map("channel", channel, "tn", tn(orderNo, amount, channel));
        });
        server.register(2007, call -> call.page(newestFirst(call.state.filter("balance_records", "mobile", call.user().get("mobile")))));
        server.register(2064, call -> {
            Map<String, Object> record = own(call, "balance_records", "request_order", call.need("request_order"));
            return Responses.page((List<?>) record.get("details"), record.get("request_order").toString());
        });
        // 2008: the coupons in one state; unused ones below their minimum are left out while a bill is open.
        server.register(2008, call -> {
            Map<String, Object> user = call.user();
            int state = call.num("state", -1);
            int openCharge = openCharge(call.state, user);
            List<Object> coupons = new ArrayList<>();
            for (Map<String, Object> coupon : call.state.filter("coupons", "mobile", user.get("mobile"))) {
                int couponState = couponState(coupon);
                if (couponState == state
                        && (couponState != 1 || openCharge < 0 || Accounts.num(coupon, "min_charge") <= openCharge)) {
                    coupons.add(Responses.map("id", coupon.get("id"), "name", coupon.get("name"),
                            "value", coupon.get("value"), "type", coupon.get("type"), "state", couponState,
                            "time_start", coupon.get("time_start"), "time_end", coupon.get("time_end"),
                            "usage", coupon.get("usage")));
                }
            }
            return call.page(coupons);
        });
        // 2055: the card type of a number: ERROR for a wrong number, else debit (19 digits) or credit (16).
        server.register(2055, call -> Responses.map("card_type", cardType(call.need("number"))));
        // 2013: binds a card; the first card becomes the default one.
        server.register(2013, call -> {
            Map<String, Object> user = call.user();
            String number = call.need("card");
            int type = cardType(number);
            if (type == 0) {
                throw new ApiError("INVALID-CARD", "银行卡号不正确");
            }
            call.need("name");
            call.need("id_number");
            call.need("mobile");
            if (type == 2) {
                call.need("valid_thru");
                call.need("cvn2");
            }
            List<Map<String, Object>> cards = call.state.filter("bank_cards", "mobile", user.get("mobile"));
            if (call.state.find("bank_cards", "number", number) != null) {
                throw new ApiError("CARD-EXISTS", "该银行卡已绑定");
            }
            call.state.table("bank_cards").add(Responses.map("mobile", user.get("mobile"), "number", number,
                    "type", type == 1 ? "银联借记卡" : "银联信用卡", "icon", "", "is_default", cards.isEmpty()));
            return Responses.OK;
        });
        // 2014: unbinds a card; when it was the default, the next card takes its place.
        server.register(2014, call -> {
            Map<String, Object> card = own(call, "bank_cards", "number", call.need("number"));
            call.state.table("bank_cards").remove(card);
            List<Map<String, Object>> rest = call.state.filter("bank_cards", "mobile", card.get("mobile"));
            if (Boolean.TRUE.equals(card.get("is_default")) && !rest.isEmpty()) {
                rest.get(0).put("is_default", true);
            }
            return Responses.OK;
        });
        server.register(2015, call -> {
            Map<String, Object> card = own(call, "bank_cards", "number", call.need("number"));
            for (Map<String, Object> other : call.state.filter("bank_cards", "mobile", card.get("mobile"))) {
                other.put("is_default", other == card);
            }
            return Responses.OK;
        });
        // 2056: the parkings paid with one card.
        server.register(2056, call -> {
            Map<String, Object> card = own(call, "bank_cards", "number", call.need("number"));
            List<Object> records = new ArrayList<>();
            for (Map<String, Object> pay : newestFirst(call.state.filter("pay_records", "mobile", card.get("mobile")))) {
                if (card.get("number").equals(pay.get("card"))) {
                    Map<String, Object> park = Parks.byCode(call.state, (String) pay.get("park_code"));
                    records.add(Responses.map("time", pay.get("time"), "park", park == null ? null : park.get("name"),
                            "paid", pay.get("paid"), "result", "支付成功"));
                }
            }
            return call.page(records);
        });
        server.register(2057, call -> {
            List<Object> records = new ArrayList<>();
            for (Map<String, Object> pay : newestFirst(call.state.filter("pay_records", "mobile", call.user().get("mobile")))) {
                records.add(Responses.map("id", pay.get("id"), "icon_url", pay.get("icon_url"), "type", pay.get("type"),
                        "purpose", pay.get("purpose"), "number", pay.get("number"), "charge", pay.get("paid"),
                        "time", pay.get("time")));
            }
            return call.page(records);
        });
        server.register(2058, call -> {
            Map<String, Object> pay = own(call, "pay_records", "id", call.need("id"));
            Map<String, Object> park = Parks.byCode(call.state, (String) pay.get("park_code"));
            int payType = Accounts.num(pay, "pay_type");
            return Responses.map("id", pay.get("id"), "icon_url", pay.get("icon_url"), "purpose", pay.get("purpose"),
                    "purpose_prefix", pay.get("purpose_prefix"), "charge", pay.get("charge"), "number", pay.get("number"),
                    "type", pay.get("type"), "order_id", pay.get("order_id"),
                    "share_coupon", Boolean.TRUE.equals(pay.get("share_coupon")),
                    "park", park == null ? null : Responses.map("name", park.get("name"), "code", park.get("code")),
                    "pay", Responses.map("time", pay.get("time"),
                            "type", payType > 0 && payType < PAY_NAMES.length ? PAY_NAMES[payType] : null,
                            "paid", pay.get("paid"), "online_discounted", pay.get("online_discounted"),
                            "business_discounted", pay.get("business_discounted"),
                            "coupon_discounted", pay.get("coupon_discounted")),
                    "transaction_desc", pay.get("transaction_desc"));
        });
        server.register(2032, call -> call.page(newestFirst(call.state.filter("ibean_records", "mobile", call.user().get("mobile")))));
        // 2047: share info for the coupon a paid record gives away; 2066: the share was sent.
        server.register(2047, call -> {
            Map<String, Object> pay = shareable(call);
            List<Map<String, Object>> shares = call.state.table("coupon_shares");
            String code = "S" + System.currentTimeMillis() + shares.size();
            shares.add(Responses.map("code", code, "mobile", pay.get("mobile"), "record", pay.get("id"), "sent", false));
            return Responses.map("url", "https://www.carlot.example/share/coupon?code=" + code,
                    "title", "送你一张停车优惠券", "description", "下次停车缴费可直接抵扣");
        });
        server.register(2066, call -> {
            Map<String, Object> pay = shareable(call);
            for (Map<String, Object> share : call.state.filter("coupon_shares", "record", pay.get("id"))) {
                share.put("sent", true);
            }
            return Responses.OK;
        });
    }

    /**
     * The payment channel's notice that a top-up order is paid (what a test does once the
     * channel's stand-in answered paid): the balance grows and a balance record is written once.
     */
    public static void notifyPaid(State state, String orderNo) {
        synchronized (state) {
            Map<String, Object> order = state.find("recharge_orders", "order_no", orderNo);
            if (order == null || Boolean.TRUE.equals(order.get("paid"))) {
                return;
            }
            order.put("paid", true);
            Map<String, Object> user = state.userByMobile((String) order.get("mobile"));
            int amount = Accounts.num(order, "amount");
            int balance = Accounts.num(user, "balance") + amount;
            user.put("balance", balance);
            List<Object> details = new ArrayList<>();
            details.add(Responses.map("name", "充值方式", "value", PAY_NAMES[Accounts.num(order, "channel")]));
            details.add(Responses.map("name", "订单号", "value", orderNo));
            state.table("balance_records").add(Responses.map("request_order", orderNo, "mobile", order.get("mobile"),
                    "message", "余额充值", "cost", amount, "time", now(), "balance", balance, "details", details));
        }
    }

    /** The trade number a channel's SDK takes: UnionPay the plain number, Alipay and WeChat JSON. */
    private static String tn(String orderNo, int amount, int channel) {
        if (channel == 2) {
            String info = "out_trade_no=" + orderNo + "&total_amount=" + amount / 100 + "." + String.format("%02d", amount % 100);
            return "{\"sign\":\"" + info + "\"}";
        } else if (channel == 1) {
            return "{\"appid\":\"wx-stub\",\"partnerid\":\"stub\",\"prepayid\":\"" + orderNo
                    + "\",\"package\":\"Sign=WXPay\",\"noncestr\":\"" + orderNo + "\",\"timestamp\":\""
                    + System.currentTimeMillis() / 1000 + "\",\"sign\":\"" + orderNo + "\"}";
        }
        return orderNo;
    }

    /** 0 ERROR, 1 DEBIT_CARD, 2 CREDIT_CARD (BankCardType ordinals). */
    static int cardType(String number) {
        if (!number.matches("\\d{16}|\\d{19}")) {
            return 0;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 != 0 ? 0 : number.length() == 19 ? 1 : 2;
    }

    /** CouponState ordinal: 0 expired, 1 unused, 2 used. */
    private static int couponState(Map<String, Object> coupon) {
        if (Boolean.TRUE.equals(coupon.get("used"))) {
            return 2;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return today.compareTo((String) coupon.get("time_end")) > 0 ? 0 : 1;
    }

    /** The largest amount left to pay on an open bill of the user's vehicles, or -1 when none is open. */
    private static int openCharge(State state, Map<String, Object> user) {
        int charge = -1;
        for (Map<String, Object> vehicle : state.filter("vehicles", "mobile", user.get("mobile"))) {
            for (Map<String, Object> bill : state.filter("bills", "number", vehicle.get("number"))) {
                int unpaid = Bills.unpaid(state, bill);
                if (unpaid > 0) {
                    charge = Math.max(charge, unpaid);
                }
            }
        }
        return charge;
    }

    /** The pay record (by order id or record id) whose coupon may be shared. */
    private static Map<String, Object> shareable(Call call) {
        String id = call.need("record_id");
        for (Map<String, Object> pay : call.state.filter("pay_records", "mobile", call.user().get("mobile"))) {
            if ((id.equals(pay.get("order_id")) || id.equals(pay.get("id"))) && Boolean.TRUE.equals(pay.get("share_coupon"))) {
                return pay;
            }
        }
        throw new ApiError("NO-SHARE-COUPON", "该订单没有可分享的优惠券");
    }

    /** A row of the user's own, or NOT-FOUND. */
    private static Map<String, Object> own(Call call, String table, String field, String value) {
        Map<String, Object> row = call.state.find(table, field, value);
        if (row == null || !call.user().get("mobile").equals(row.get("mobile"))) {
            throw new ApiError("NOT-FOUND", "记录不存在");
        }
        return row;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
