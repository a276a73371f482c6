// Stub server: the parking bills of stubdata/bills.json, one per stay of a plate in a park, with
// a fee that grows with the stay by the park's rules; BillService.getNearbyBills (2009) and
// getBill (1010).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Bills {

    private Bills() {
    }

    static void register(StubServer server) {
        // 2009: the unpaid bills of the logged-in user's vehicles, with the distance to each park.
        server.register(2009, call -> {
            Map<String, Object> user = call.user();
            List<Object> bills = new ArrayList<>();
            for (Map<String, Object> vehicle : call.state.filter("vehicles", "mobile", user.get("mobile"))) {
                for (Map<String, Object> bill : call.state.filter("bills", "number", vehicle.get("number"))) {
                    if (unpaid(call.state, bill) > 0) {
                        bills.add(toSimpleBill(call.state, bill, call.str("user_gps")));
                    }
                }
            }
            return Responses.page(bills, "bills");
        });
        // 1010: one bill, by its id or by plate (the plate's current stay).
        server.register(1010, call -> {
            Map<String, Object> bill = find(call.state, call.need("number"));
            if (bill == null) {
                throw new ApiError("BILL_NOT_FOUND", "没有找到该车辆的停车账单");
            }
            return toBill(call.state, bill);
        });
    }

    /** A bill by id, or the latest stay of a plate. */
    static Map<String, Object> find(State state, String number) {
        Map<String, Object> bill = state.find("bills", "id", number);
        if (bill == null) {
            List<Map<String, Object>> stays = state.filter("bills", "number", number);
            bill = stays.isEmpty() ? null : stays.get(stays.size() - 1);
        }
        return bill;
    }

    /** Seconds parked so far; the entry time is fixed the first time a bill is read. */
    static long duration(Map<String, Object> bill) {
        if (!bill.containsKey("in_time")) {
            long minutesAgo = ((Number) bill.get("in_minutes_ago")).longValue();
            bill.put("in_time", System.currentTimeMillis() / 1000 - minutesAgo * 60);
        }
        return System.currentTimeMillis() / 1000 - ((Number) bill.get("in_time")).longValue();
    }

    /** The fee so far, in cents: free time, then the hourly price per started hour, capped per day. */
    static int due(State state, Map<String, Object> bill) {
        Map<String, Object> park = Parks.byCode(state, (String) bill.get("park_code"));
        long minutes = duration(bill) / 60;
        if (minutes <= ((Number) park.get("free_time")).intValue()) {
            return 0;
        }
        long days = minutes / (24 * 60);
        long hours = (minutes % (24 * 60) + 59) / 60;
        int caps = ((Number) park.get("caps")).intValue();
        return (int) (days * caps + Math.min(caps, hours * ((Number) park.get("price_per_hour")).intValue()));
    }

    static int paid(Map<String, Object> bill) {
        return ((Number) bill.get("paid")).intValue();
    }

    static int unpaid(State state, Map<String, Object> bill) {
        return Math.max(0, due(state, bill) - paid(bill));
    }

    static Map<String, Object> toSimpleBill(State state, Map<String, Object> bill, String userGps) {
        Map<String, Object> park = Parks.byCode(state, (String) bill.get("park_code"));
        return Responses.map(
                "id", bill.get("id"), "number", bill.get("number"),
                "distance", userGps == null ? -1 : (int) Parks.distance(userGps, (String) park.get("gps")),
                "duration", duration(bill), "charge", unpaid(state, bill),
                "park", Parks.staticInfo(park), "is_locked", Boolean.TRUE.equals(bill.get("locked")));
    }

    static Map<String, Object> toBill(State state, Map<String, Object> bill) {
        Map<String, Object> park = Parks.byCode(state, (String) bill.get("park_code"));
        long duration = duration(bill);
        // Only a stereo garage keeps the car inside, to be brought out at its entrance.
        boolean stereo = "立体停车场".equals(park.get("type"));
        String inTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(((Number) bill.get("in_time")).longValue() * 1000));
        Map<String, Object> charge = Responses.map("due", due(state, bill), "unpaid", unpaid(state, bill),
                "paid", paid(bill), "discounted", 0, "park_discount", 0, "duration", duration);
        Map<String, Object> out = Responses.map(
                "id", bill.get("id"), "number", bill.get("number"),
                "in", Responses.map("time", inTime, "channel", bill.get("channel"), "image", bill.get("image")),
                "park", Parks.staticInfo(park), "type", stereo ? 1 : 0, "charge", charge, "payment", park.get("payment"),
                "coupon_enabled", true, "in_carport", stereo, "take_car_position", stereo ? bill.get("channel") : null,
                "allow_show_pay_result", true, "state", 0,
                "park_code", park.get("code"));
        out.putAll(charge);
        return out;
    }
}
