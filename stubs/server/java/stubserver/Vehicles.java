// Stub server: the user's vehicles (rows of the vehicles table, which 2016 in Accounts lists) and
// their parking records (parking_records table). Bind 2020, remove 2017, verify 2018, check 2019,
// auto-pay 2059, lock 2029, auto-lock 2063/2030, records 2001 (of a plate, in a range of entry
// times when one is given) and one record 2027.
package stubserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Vehicles {

    /** The most vehicles one user may bind. */
    static final int MAX_VEHICLES = 5;

    private static final SecureRandom RANDOM = new SecureRandom();

    private Vehicles() {
    }

    static void register(StubServer server) {
        server.register(2020, call -> {
            Map<String, Object> user = call.user();
            String number = call.need("number");
            Map<String, Object> owner = call.state.find("vehicles", "number", number);
            if (owner != null) {
                throw owner.get("mobile").equals(user.get("mobile"))
                        ? new ApiError("VEHICLE-EXISTS", "您已绑定该车辆")
                        : new ApiError("BOUND-BY-OTHERS", "该车牌已被其他用户绑定");
            }
            if (call.state.filter("vehicles", "mobile", user.get("mobile")).size() >= MAX_VEHICLES) {
                throw new ApiError("VEHICLE-LIMIT", "每个账号最多绑定" + MAX_VEHICLES + "辆车");
            }
            call.state.table("vehicles").add(Responses.map("mobile", user.get("mobile"), "number", number,
                    "status", 0, "auto_pay", false, "is_lock", false));
            return Responses.OK;
        });
        server.register(2019, call -> {
            Map<String, Object> owner = call.state.find("vehicles", "number", call.need("number"));
            if (owner != null && !owner.get("mobile").equals(call.user().get("mobile"))) {
                throw new ApiError("BOUND-BY-OTHERS", "该车牌已被其他用户绑定");
            }
            return Responses.OK;
        });
        server.register(2017, call -> {
            call.state.table("vehicles").remove(own(call));
            return Responses.OK;
        });
        server.register(2018, call -> {
            Map<String, Object> vehicle = own(call);
            int status = Accounts.num(vehicle, "status");
            if (status == 1 || status == 2) {
                throw new ApiError("VERIFIED", status == 1 ? "车辆正在认证中" : "车辆已认证");
            }
            vehicle.put("image_url", call.need("image_url"));
            vehicle.put("reason", null);
            vehicle.put("status", 1);
            return Responses.OK;
        });
        server.register(2059, call -> {
            own(call).put("auto_pay", call.bool("enabled"));
            return Responses.OK;
        });
        server.register(2029, call -> {
            Map<String, Object> vehicle = verified(call);
            boolean lock = call.bool("lock");
            vehicle.put("is_lock", lock);
            vehicle.put("unlock_code", lock ? String.format("%06d", RANDOM.nextInt(1000000)) : null);
            return Responses.map("unlock_code", vehicle.get("unlock_code"));
        });
        server.register(2063, call -> {
            Map<String, Object> vehicle = verified(call);
            return Responses.map("id", vehicle.get("number"), "number", vehicle.get("number"),
                    "enabled", Boolean.TRUE.equals(vehicle.get("auto_lock")),
                    "time_start", vehicle.get("lock_start"), "time_end", vehicle.get("lock_end"));
        });
        server.register(2030, call -> {
            Map<String, Object> vehicle = verified(call);
            vehicle.put("auto_lock", call.bool("enabled"));
            vehicle.put("lock_start", call.str("time_start"));
            vehicle.put("lock_end", call.str("time_end"));
            return Responses.OK;
        });
        server.register(2001, call -> {
            List<Object> records = new ArrayList<>();
            List<Map<String, Object>> rows = call.state.filter("parking_records", "number", own(call).get("number"));
            String start = call.str("time_start");
            String end = call.str("time_end");
            for (int i = rows.size() - 1; i >= 0; i--) {
                Map<String, Object> record = record(call.state, rows.get(i));
                String in = (String) record.get("time");
                if ((start == null || in.compareTo(start) >= 0) && (end == null || in.compareTo(end) <= 0)) {
                    records.add(record);
                }
            }
            return call.page(records);
        });
        server.register(2027, call -> {
            Map<String, Object> vehicle = own(call);
            Map<String, Object> record = call.state.find("parking_records", "id", call.need("id"));
            if (record == null || !vehicle.get("number").equals(record.get("number"))) {
                throw new ApiError("RECORD-NOT-FOUND", "停车记录不存在");
            }
            Map<String, Object> answer = record(call.state, record);
            answer.put("share_coupon", false);
            return answer;
        });
    }

    /** A parking record as both the record list (2001) and one record (2027) answer it. */
    private static Map<String, Object> record(State state, Map<String, Object> record) {
        Map<String, Object> park = Parks.byCode(state, (String) record.get("park_code"));
        boolean out = record.get("stay_minutes") != null;
        int minutes = out ? Accounts.num(record, "stay_minutes") : Accounts.num(record, "in_minutes_ago");
        return Responses.map("id", record.get("id"), "park", Parks.staticInfo(park), "time", time(record, "in_minutes_ago"),
                "in", Responses.map("time", time(record, "in_minutes_ago"), "channel", record.get("in_channel"),
                        "image", record.get("in_image")),
                "out", out ? Responses.map("time", time(record, "out_minutes_ago"), "channel", record.get("out_channel"),
                        "image", record.get("out_image")) : null,
                "number", record.get("number"), "charge", Accounts.num(record, "charge"), "io_state", out,
                "pay_state", out && Accounts.num(record, "charge") <= Accounts.num(record, "paid"),
                "duration", minutes * 60);
    }

    /** The vehicle of the number parameter, which must be one of the user's. */
    private static Map<String, Object> own(Call call) {
        Map<String, Object> user = call.user();
        for (Map<String, Object> vehicle : call.state.filter("vehicles", "number", call.need("number"))) {
            if (vehicle.get("mobile").equals(user.get("mobile"))) {
                return vehicle;
            }
        }
        throw new ApiError("VEHICLE-NOT-FOUND", "您没有绑定该车辆");
    }

    /** One of the user's vehicles whose verification has passed: locks need a verified vehicle. */
    private static Map<String, Object> verified(Call call) {
        Map<String, Object> vehicle = own(call);
        if (Accounts.num(vehicle, "status") != 2) {
            throw new ApiError("NOT-VERIFIED", "车辆未认证");
        }
        return vehicle;
    }

    /** The time a number of minutes before now; the out time is the entry time plus the stay. */
    private static String time(Map<String, Object> record, String field) {
        int minutesAgo = "out_minutes_ago".equals(field)
                ? Accounts.num(record, "in_minutes_ago") - Accounts.num(record, "stay_minutes")
                : Accounts.num(record, field);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - minutesAgo * 60000L));
    }
}
