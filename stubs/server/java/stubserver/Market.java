// Stub server: the parking-space market, ParkingMarketApi 2040-2044, 2046, 2067-2069.
package stubserver;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cards per park come from stubdata/market_cards.json (price in cents per month); applications
 * and bought cards are rows of market_spaces (status = ReviewState ordinal, payment_state =
 * PaymentState ordinal), purchases rows of market_orders. An application is reviewed by the
 * operator through {@link #review}.
 */
public final class Market {

    private static final int IN_REVIEW = 0;
    private static final int PASSED = 1;
    private static final int REJECTED = 2;
    private static final int EXPIRED = 3;
    private static final int WALLET_PAY = 5;
    private static final int QUICK_PAY = 4;

    private Market() {
    }

    static void register(StubServer server) {
        // 2040: parks that rent spaces (parking_mall), optionally by name, nearest to user_gps first.
        server.register(2040, call -> {
            String name = call.str("name");
            List<Map<String, Object>> parks = new ArrayList<>();
            for (Map<String, Object> park : call.state.table("parks")) {
                if (Boolean.TRUE.equals(park.get("parking_mall"))
                        && (name == null || ((String) park.get("name")).contains(name))) {
                    parks.add(park);
                }
            }
            Parks.sortByDistance(parks, call.str("user_gps"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> park : parks) {
                out.add(Parks.staticInfo(park));
            }
            return call.page(out);
        });
        // 2046: the cards of a park, grouped by type.
        server.register(2046, call -> {
            Map<Object, Map<String, Object>> types = new LinkedHashMap<>();
            for (Map<String, Object> card : call.state.filter("market_cards", "park_code", call.need("park_code"))) {
                Map<String, Object> type = types.get(card.get("type_id"));
                if (type == null) {
                    type = Responses.map("type_id", card.get("type_id"), "type_name", card.get("type_name"), "cards", new ArrayList<>());
                    types.put(card.get("type_id"), type);
                }
                Market.<List<Object>>cast(type.get("cards")).add(toCard(card));
            }
            return Responses.page(new ArrayList<>(types.values()), call.str("park_code"));
        });
        // 2042: may this plate apply for (use_type 0) or buy (1) the card? Only the user's own vehicles.
        server.register(2042, call -> {
            String reason = notBound(call, call.need("number"));
            return Responses.map("allow", reason == null, "reason", reason);
        });
        // 2041: apply for a space: the card's certificate photos must all be uploaded here.
        server.register(2041, call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> card = card(call);
            String number = call.need("number");
            String reason = notBound(call, number);
            if (reason != null) {
                throw new ApiError("VEHICLE-NOT-BOUND", reason);
            }
            List<Object> images = call.params.get("certificate_images") instanceof List
                    ? Market.<List<Object>>cast(call.params.get("certificate_images")) : Collections.emptyList();
            for (Object type : Market.<List<Object>>cast(card.get("certificate_types"))) {
                if (!uploaded(call.state, images, Call.text(type))) {
                    throw new ApiError("CERTIFICATE-REQUIRED", "请上传全部证件照片");
                }
            }
            List<Map<String, Object>> spaces = call.state.table("market_spaces");
            spaces.add(Responses.map("id", "S" + (spaces.size() + 1), "mobile", user.get("mobile"),
                    "card_id", Call.text(card.get("id")), "park_code", card.get("park_code"), "number", number,
                    "owner_name", call.need("owner_name"), "phone", call.need("mobile"), "address", call.need("address"),
                    "status", IN_REVIEW, "payment_state", 0, "apply_time", now(), "certificate_images", images));
            return Responses.OK;
        });
        // 2043: the user's spaces, newest first.
        server.register(2043, call -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> space : call.state.filter("market_spaces", "mobile", call.user().get("mobile"))) {
                out.add(0, toParkingSpace(call.state, space));
            }
            return call.page(out);
        });
        // 2068: one of the user's spaces.
        server.register(2068, call -> {
            Map<String, Object> space = own(call, "market_spaces", "id", call.need("id"));
            Map<String, Object> card = call.state.find("market_cards", "id", space.get("card_id"));
            return Responses.map("id", space.get("id"), "park", Parks.staticInfo(Parks.byCode(call.state, (String) space.get("park_code"))),
                    "card_type", toCard(card), "validity_period", period(space), "amount", space.get("amount"),
                    "counts", space.get("counts"), "parking_no", space.get("parking_no"), "vpl", space.get("number"),
                    "username", space.get("owner_name"), "phone", space.get("phone"), "address", space.get("address"),
                    "apply_time", space.get("apply_time"), "review_time", space.get("review_time"),
                    "createon", space.get("createon"), "pay_time", space.get("pay_time"),
                    "status", status(space), "payment_state", space.get("payment_state"),
                    "certificate_images", space.get("certificate_images"));
        });
        // 2067: the price of count months from start_time, and how long the plate's card runs now.
        server.register(2067, call -> {
            Map<String, Object> card = card(call);
            int count = Math.max(1, call.num("count", 1));
            Map<String, Object> space = space(call, card, call.need("number"));
            int total = Accounts.num(card, "price") * count;
            return Responses.map("expire_date", end(start(call), count).toString(),
                    "last_expired", space == null ? null : space.get("valid_to"), "total_price", total, "real_price", total);
        });
        // 2044: order count months of a card for a plate; the wallet pays at once, quick pay from a
        // bound bank card; the other channels get a payment number and stay unpaid.
        server.register(2044, call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> card = card(call);
            String number = call.need("number");
            String reason = notBound(call, number);
            if (reason != null) {
                throw new ApiError("VEHICLE-NOT-BOUND", reason);
            }
            if (!Boolean.TRUE.equals(card.get("card_status"))) {
                throw new ApiError("CARD-NOT-AVAILABLE", "该卡暂不可购");
            }
            Map<String, Object> space = space(call, card, number);
            if (Boolean.TRUE.equals(card.get("need_review")) && (space == null || status(space) == IN_REVIEW || status(space) == REJECTED)) {
                throw new ApiError("NOT-APPROVED", "车位申请未通过审核");
            }
            if ((space == null || Accounts.num(space, "payment_state") == 0) && Accounts.num(card, "stock") <= 0) {
                throw new ApiError("SOLD-OUT", "已售罄");
            }
            int count = Math.max(1, call.num("card_count", 1));
            int channel = call.num("channel", 0);
            LocalDate start = start(call);
            List<Map<String, Object>> orders = call.state.table("market_orders");
            Map<String, Object> order = Responses.map("order_id", "M" + (orders.size() + 1), "mobile", user.get("mobile"),
                    "card_id", Call.text(card.get("id")), "number", number, "counts", count, "amount", Accounts.num(card, "price") * count,
                    "from", start.toString(), "to", end(start, count).toString(), "channel", channel, "paid", false, "createon", now());
            orders.add(order);
            String tn = "";
            if (channel == WALLET_PAY) {
                int balance = Accounts.num(user, "balance");
                if (balance < Accounts.num(order, "amount")) {
                    throw new ApiError("BALANCE-NOT-ENOUGH", "账户余额不足");
                }
                user.put("balance", (double) (balance - Accounts.num(order, "amount")));
                settle(call.state, order);
            } else if (channel == QUICK_PAY) {
                if (call.state.filter("bank_cards", "mobile", user.get("mobile")).isEmpty()) {
                    throw new ApiError("NO-BANK-CARD", "请先添加银行卡");
                }
                settle(call.state, order);
            } else {
                tn = "{\"sign\":\"" + order.get("order_id") + "\",\"prepayid\":\"" + order.get("order_id") + "\"}";
            }
            return Responses.map("channel", channel, "tn", tn, "order", order.get("order_id"));
        });
        // 2069: one of the user's card orders.
        server.register(2069, call -> {
            Map<String, Object> order = own(call, "market_orders", "order_id", call.need("order_id"));
            Map<String, Object> card = call.state.find("market_cards", "id", order.get("card_id"));
            Map<String, Object> space = space(call, card, (String) order.get("number"));
            Map<String, Object> s = space == null ? Collections.<String, Object>emptyMap() : space;
            return Responses.map("order_id", order.get("order_id"), "amount", order.get("amount"), "counts", order.get("counts"),
                    "vpl", order.get("number"), "parking_no", s.get("parking_no"), "username", s.get("owner_name"),
                    "phone", s.get("phone"), "address", s.get("address"), "approval_time", s.get("review_time"),
                    "createon", order.get("createon"), "pay_time", order.get("pay_time"),
                    "park", Parks.staticInfo(Parks.byCode(call.state, (String) card.get("park_code"))), "card_info", toCard(card),
                    "validity_period", Responses.map("from", order.get("from"), "to", order.get("to")),
                    "certificate_images", s.get("certificate_images"));
        });
    }

    /** The operator's review of an application: passed gets a space number, or it is refused. */
    public static void review(State state, String spaceId, boolean passed) {
        synchronized (state) {
            Map<String, Object> space = state.find("market_spaces", "id", spaceId);
            space.put("status", passed ? PASSED : REJECTED);
            space.put("review_time", now());
            if (passed) {
                space.put("parking_no", space.get("park_code") + "-" + spaceId);
            }
        }
    }

    /** Marks the order paid and lets its plate use the card until the order's end. */
    private static void settle(State state, Map<String, Object> order) {
        order.put("paid", true);
        order.put("pay_time", now());
        Map<String, Object> card = state.find("market_cards", "id", order.get("card_id"));
        Map<String, Object> space = null;
        for (Map<String, Object> row : state.filter("market_spaces", "mobile", order.get("mobile"))) {
            if (Call.text(card.get("id")).equals(Call.text(row.get("card_id"))) && order.get("number").equals(row.get("number"))) {
                space = row;
            }
        }
        if (space == null) {
            List<Map<String, Object>> spaces = state.table("market_spaces");
            String id = "S" + (spaces.size() + 1);
            space = Responses.map("id", id, "mobile", order.get("mobile"), "card_id", Call.text(card.get("id")), "park_code", card.get("park_code"),
                    "number", order.get("number"), "status", PASSED, "payment_state", 0, "parking_no", card.get("park_code") + "-" + id);
            spaces.add(space);
        }
        if (Accounts.num(space, "payment_state") == 0) {
            card.put("stock", (double) (Accounts.num(card, "stock") - 1));
        }
        Object validTo = space.get("valid_to");
        if (validTo == null || LocalDate.parse((String) validTo).isBefore(LocalDate.parse((String) order.get("from")).minusDays(1))) {
            space.put("valid_from", order.get("from"));
        }
        space.put("valid_to", order.get("to"));
        space.put("status", PASSED);
        space.put("payment_state", 1);
        for (String field : new String[]{"amount", "counts", "createon", "pay_time"}) {
            space.put(field, order.get(field));
        }
    }

    /** Why the user may not use the plate here, or null when it is one of the user's vehicles. */
    private static String notBound(Call call, String number) {
        for (Map<String, Object> vehicle : call.state.filter("vehicles", "mobile", call.user().get("mobile"))) {
            if (number.equals(vehicle.get("number"))) {
                return null;
            }
        }
        return "车辆" + number + "未绑定到您的账户";
    }

    /** True when an image of the certificate type holds a file uploaded to this server. */
    private static boolean uploaded(State state, List<Object> images, String type) {
        for (Object item : images) {
            Map<String, Object> image = cast(item);
            String url = (String) image.get("url");
            if (type.equals(Call.text(image.get("type"))) && url != null && url.startsWith(state.fileBase)
                    && state.file(url.substring(state.fileBase.length())) != null) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> card(Call call) {
        Map<String, Object> card = call.state.find("market_cards", "id", call.need("card_id"));
        if (card == null) {
            throw new ApiError("CARD-NOT-FOUND", "没有找到该卡");
        }
        return card;
    }

    /** The user's space of the card for the plate (the latest), or null. */
    private static Map<String, Object> space(Call call, Map<String, Object> card, String number) {
        Map<String, Object> found = null;
        for (Map<String, Object> space : call.state.filter("market_spaces", "mobile", call.user().get("mobile"))) {
            if (Call.text(card.get("id")).equals(Call.text(space.get("card_id"))) && number.equals(space.get("number"))) {
                found = space;
            }
        }
        return found;
    }

    /** A row of the user's own, or NOT-FOUND. */
    private static Map<String, Object> own(Call call, String table, String field, String value) {
        Map<String, Object> row = call.state.find(table, field, value);
        if (row == null || !call.user().get("mobile").equals(row.get("mobile"))) {
            throw new ApiError("NOT-FOUND", "没有找到该记录");
        }
        return row;
    }

    /** The review state, with a paid card past its end as EXPIRED. */
    private static int status(Map<String, Object> space) {
        Object validTo = space.get("valid_to");
        if (validTo != null && LocalDate.parse((String) validTo).isBefore(LocalDate.now())) {
            return EXPIRED;
        }
        return Accounts.num(space, "status");
    }

    private static Map<String, Object> period(Map<String, Object> space) {
        return space.get("valid_to") == null ? null : Responses.map("from", space.get("valid_from"), "to", space.get("valid_to"));
    }

    private static Map<String, Object> toParkingSpace(State state, Map<String, Object> space) {
        Map<String, Object> park = Parks.byCode(state, (String) space.get("park_code"));
        Map<String, Object> card = state.find("market_cards", "id", space.get("card_id"));
        return Responses.map("id", space.get("id"), "parking_name", park.get("name"), "park_address", park.get("address"),
                "park_code", park.get("code"), "parking_no", space.get("parking_no"), "vpl", space.get("number"),
                "owner_name", space.get("owner_name"), "mobile", space.get("phone"), "address", space.get("address"),
                "status", status(space), "payment_state", space.get("payment_state"), "validity_period", period(space),
                "card", Responses.map("name", card.get("card_name"), "card_id", card.get("id"), "price", card.get("price"),
                        "need_review", card.get("need_review"), "status", card.get("card_status"), "stock", card.get("stock"),
                        "buy_multi", card.get("buy_multi")));
    }

    private static Map<String, Object> toCard(Map<String, Object> card) {
        Map<String, Object> out = new LinkedHashMap<>(card);
        out.remove("park_code");
        out.put("id", Call.text(card.get("id")));
        out.put("type_id", Call.text(card.get("type_id")));
        return out;
    }

    private static LocalDate start(Call call) {
        Object seconds = call.params.get("start_time");
        return seconds instanceof Number
                ? Instant.ofEpochSecond(((Number) seconds).longValue()).atZone(ZoneId.systemDefault()).toLocalDate()
                : LocalDate.now();
    }

    private static LocalDate end(LocalDate start, int months) {
        return start.plusMonths(months).minusDays(1);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }
}
