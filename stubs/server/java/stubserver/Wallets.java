// Stub server: the wallet of the logged-in user.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Balance limit (2005, 2061), top-up orders
 * (2006; paid only through {@link #notifyPaid}), balance records and their detail (2007, 2064),
 * coupons by state (2008), bank cards (2013-2015, 2055, 2056), pay records (2057, 2058), iBean
 * records (2032) and coupon shares (2047, 2066).
 * <p>
 * Tables, keyed by mobile: balance_records (the top-ups: request_order, message, cost in cents,
 * time, details [{name, value}]); recharge_orders (order_no, amount, channel, paid); coupons (id,
 * name, value, type and state as CouponType/CouponState ordinals, time_start, time_end, usage,
 * min_charge in cents); bank_cards (number, type, icon, is_default); ibean_records (message,
 * ibean, time); coupon_shares. Payments are read where they are written: pay_records (bills,
 * see {@link Payments}) and market_orders (parking cards, see {@link Market}); the balance
 * records hold the top-ups and the paid wallet payments, each with the balance after it.
 */
public final class Wallets {

    private static final String[] PAY_NAMES = {"", "微信支付", "支付宝支付", "银联支付", "快捷支付", "账户余额支付"};
    private static final int QUICK = 4, WALLET = 5;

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
        server.register(2007, call -> call.page(balanceRecords(call.state, call.user())));
        server.register(2064, call -> {
            String order = call.need("request_order");
            for (Map<String, Object> record : balanceRecords(call.state, call.user())) {
                if (order.equals(record.get("request_order"))) {
                    return Responses.page((List<?>) record.get("details"), order);
                }
            }
            throw new ApiError("NOT-FOUND", "记录不存在");
        });
        // 2008: the coupons in one state; unused ones below their minimum are left out while a bill is open.
        server.register(2008, call -> {
            Map<String, Object> user = call.user();
            int state = call.num("state", -1);
            int openCharge = openCharge(call.state, user);
            List<Object> coupons = new ArrayList<>();
            for (Map<String, Object> coupon : call.state.filter("coupons", "mobile", user.get("mobile"))) {
                if (Accounts.num(coupon, "state") == state
                        && (state != 1 || openCharge < 0 || Accounts.num(coupon, "min_charge") <= openCharge)) {
                    coupons.add(Responses.map("id", coupon.get("id"), "name", coupon.get("name"),
                            "value", coupon.get("value"), "type", coupon.get("type"), "state", coupon.get("state"),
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
            if (call.state.find("bank_cards", "number", number) != null) {
                throw new ApiError("CARD-EXISTS", "该银行卡已绑定");
            }
            boolean first = call.state.filter("bank_cards", "mobile", user.get("mobile")).isEmpty();
            call.state.table("bank_cards").add(Responses.map("mobile", user.get("mobile"), "number", number,
                    "type", type == 1 ? "银联借记卡" : "银联信用卡", "icon", "", "is_default", first));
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
        // 2056: the parkings paid by quick pay from one card (a record naming no card was drawn from the default one).
        server.register(2056, call -> {
            Map<String, Object> card = own(call, "bank_cards", "number", call.need("number"));
            List<Object> records = new ArrayList<>();
            for (Map<String, Object> pay : paid(call.state, "pay_records", card.get("mobile"))) {
                Object from = pay.get("card");
                if (Accounts.num(pay, "channel") == QUICK
                        && (card.get("number").equals(from) || from == null && Boolean.TRUE.equals(card.get("is_default")))) {
                    records.add(Responses.map("time", pay.get("time"), "park", parkName(call.state, pay.get("park_code")),
                            "paid", pay.get("charge"), "result", "支付成功"));
                }
            }
            return call.page(records);
        });
        // 2057: the paid parkings (type 1) and parking cards (type 2), newest first.
        server.register(2057, call -> {
            Object mobile = call.user().get("mobile");
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> pay : paid(call.state, "pay_records", mobile)) {
                records.add(Responses.map("id", pay.get("id"), "icon_url", "", "type", 1, "purpose", "停车缴费",
                        "number", pay.get("number"), "charge", pay.get("charge"), "time", pay.get("time")));
            }
            for (Map<String, Object> order : paid(call.state, "market_orders", mobile)) {
                records.add(Responses.map("id", order.get("order_id"), "icon_url", "", "type", 2, "purpose", "购买月卡",
                        "number", order.get("number"), "charge", order.get("amount"), "time", order.get("pay_time")));
            }
            return call.page(newestFirst(records));
        });
        server.register(2058, call -> {
            Map<String, Object> out;
            if (call.num("type", 1) == 2) {
                Map<String, Object> order = own(call, "market_orders", "order_id", call.need("id"));
                Map<String, Object> card = call.state.find("market_cards", "id", order.get("card_id"));
                int amount = Accounts.num(order, "amount");
                out = detail(order.get("order_id"), 2, "月卡", "购买月卡", amount, order.get("number"), order.get("order_id"), false,
                        call.state, card == null ? null : card.get("park_code"),
                        pay(order.get("pay_time"), order, amount, 0));
                out.put("transaction_desc", Arrays.asList(Responses.map("field", "有效期", "value", order.get("from") + " 至 " + order.get("to")),
                        Responses.map("field", "购买数量", "value", Call.text(order.get("counts")))));
            } else {
                Map<String, Object> pay = own(call, "pay_records", "id", call.need("id"));
                Map<String, Object> bill = call.state.find("bills", "id", pay.get("bill_id"));
                int charge = Accounts.num(pay, "charge");
                out = detail(pay.get("id"), 1, "临时停车", "停车缴费", Accounts.num(pay, "settles"), pay.get("number"), pay.get("bill_id"),
                        charge > 0, call.state, pay.get("park_code"), pay(pay.get("time"), pay, charge, Accounts.num(pay, "coupon_discounted")));
                if (bill != null && bill.get("in_time") != null) {
                    out.put("transaction_desc", Arrays.asList(Responses.map("field", "入场时间",
                            "value", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(((Number) bill.get("in_time")).longValue() * 1000)))));
                }
            }
            return out;
        });
        server.register(2032, call -> call.page(newestFirst(call.state.filter("ibean_records", "mobile", call.user().get("mobile")))));
        // 2047: share info for the coupon a paid parking gives away; 2066: the share was sent.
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
            user.put("balance", Accounts.num(user, "balance") + amount);
            List<Object> details = new ArrayList<>();
            details.add(Responses.map("name", "充值方式", "value", PAY_NAMES[Accounts.num(order, "channel")]));
            details.add(Responses.map("name", "订单号", "value", orderNo));
            state.table("balance_records").add(Responses.map("request_order", orderNo, "mobile", order.get("mobile"),
                    "message", "余额充值", "cost", amount, "time", now(), "details", details));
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

    /** The paid parking (by pay record id or bill id) whose coupon may be shared: one that cost something. */
    private static Map<String, Object> shareable(Call call) {
        String id = call.need("record_id");
        for (Map<String, Object> pay : paid(call.state, "pay_records", call.user().get("mobile"))) {
            if ((id.equals(pay.get("id")) || id.equals(pay.get("bill_id"))) && Accounts.num(pay, "charge") > 0) {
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

    /** Sorted by time ("yyyy-MM-dd HH:mm:ss"), newest first. */
    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort((a, b) -> String.valueOf(b.get("time")).compareTo(String.valueOf(a.get("time"))));
        return rows;
    }

    /** The user's paid rows of pay_records (state "paid") or market_orders (paid true). */
    private static List<Map<String, Object>> paid(State state, String table, Object mobile) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : state.filter(table, "mobile", mobile)) {
            if ("paid".equals(row.get("state")) || Boolean.TRUE.equals(row.get("paid"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The top-ups and the paid wallet payments, newest first, each with the balance after it
     * (counted back from the balance now).
     */
    private static List<Map<String, Object>> balanceRecords(State state, Map<String, Object> user) {
        Object mobile = user.get("mobile");
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> row : state.filter("balance_records", "mobile", mobile)) {
            records.add(new LinkedHashMap<>(row));
        }
        for (Map<String, Object> pay : paid(state, "pay_records", mobile)) {
            if (Accounts.num(pay, "channel") == WALLET) {
                records.add(Responses.map("request_order", pay.get("id"), "message", "停车缴费", "cost", -Accounts.num(pay, "charge"),
                        "time", pay.get("time"), "details", Arrays.asList(Responses.map("name", "车牌号", "value", pay.get("number")),
                                Responses.map("name", "停车场", "value", parkName(state, pay.get("park_code"))),
                                Responses.map("name", "订单号", "value", pay.get("id")))));
            }
        }
        for (Map<String, Object> order : paid(state, "market_orders", mobile)) {
            if (Accounts.num(order, "channel") == WALLET) {
                records.add(Responses.map("request_order", order.get("order_id"), "message", "购买月卡", "cost", -Accounts.num(order, "amount"),
                        "time", order.get("pay_time"), "details", Arrays.asList(Responses.map("name", "车牌号", "value", order.get("number")),
                                Responses.map("name", "订单号", "value", order.get("order_id")))));
            }
        }
        int balance = Accounts.num(user, "balance");
        for (Map<String, Object> record : newestFirst(records)) {
            record.put("balance", balance);
            balance -= Accounts.num(record, "cost");
        }
        return records;
    }

    private static Map<String, Object> detail(Object id, int type, String prefix, String purpose, int charge, Object number,
                                              Object orderId, boolean shareCoupon, State state, Object parkCode, Map<String, Object> pay) {
        Map<String, Object> park = parkCode == null ? null : Parks.byCode(state, (String) parkCode);
        return Responses.map("id", id, "icon_url", "", "purpose", purpose, "purpose_prefix", prefix, "charge", charge,
                "number", number, "type", type, "order_id", orderId, "share_coupon", shareCoupon,
                "park", park == null ? null : Responses.map("name", park.get("name"), "code", park.get("code")), "pay", pay);
    }

    private static Map<String, Object> pay(Object time, Map<String, Object> row, int paid, int couponDiscounted) {
        int channel = Accounts.num(row, "channel");
        return Responses.map("time", time, "type", channel > 0 && channel < PAY_NAMES.length ? PAY_NAMES[channel] : null,
                "paid", paid, "online_discounted", 0, "business_discounted", 0, "coupon_discounted", couponDiscounted);
    }

    private static String parkName(State state, Object code) {
        Map<String, Object> park = code == null ? null : Parks.byCode(state, (String) code);
        return park == null ? null : (String) park.get("name");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
