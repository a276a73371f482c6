// Stub server: what the home screen and the account prefetch read of the logged-in user:
// AccountService.getProfile (2004), WalletApi.getBalance (2060), BankCardService.getBankCards
// (2012) and VehicleService.listVehicles (2016).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Accounts {

    private Accounts() {
    }

    static void register(StubServer server) {
        server.register(2004, call -> {
            Map<String, Object> user = call.user();
            return Responses.map("nickname", user.get("nickname"), "avatar", user.get("avatar"),
                    "mobile", user.get("mobile"), "level", Responses.map("name", "V" + num(user, "level"), "value", num(user, "level")));
        });
        server.register(2060, call -> {
            Map<String, Object> user = call.user();
            return Responses.map("balance", num(user, "balance"), "ibean", num(user, "ibean"),
                    "coupon", unusedCoupons(call.state, user));
        });
        server.register(2012, call -> Responses.page(call.state.filter("bank_cards", "mobile", call.user().get("mobile")), "cards"));
        server.register(2016, call -> {
            List<Object> vehicles = new ArrayList<>();
            for (Map<String, Object> vehicle : call.state.filter("vehicles", "mobile", call.user().get("mobile"))) {
                Map<String, Object> out = Responses.map("number", vehicle.get("number"), "image_url", vehicle.get("image_url"),
                        "status", vehicle.get("status"), "reason", vehicle.get("reason"), "auto_pay", vehicle.get("auto_pay"),
                        "is_lock", vehicle.get("is_lock"), "unlock_code", vehicle.get("unlock_code"));
                vehicles.add(out);
            }
            return Responses.page(vehicles, "vehicles");
        });
    }

    /** The user's coupons still to be used (CouponState UNUSED). */
    private static int unusedCoupons(State state, Map<String, Object> user) {
        int count = 0;
        for (Map<String, Object> coupon : state.filter("coupons", "mobile", user.get("mobile"))) {
            if (num(coupon, "state") == 1) {
                count++;
            }
        }
        return count;
    }

    static int num(Map<String, Object> row, String field) {
        Object value = row.get(field);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
