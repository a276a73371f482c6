// Stub server: what only the older screens call. MessageService.pushMessage (2025, the push
// switch), a park by id (3001), activating a frozen bank card (3002) and a withdrawal from the
// balance (3003).
package stubserver;

import java.util.Map;

final class Older {

    private Older() {
    }

    static void register(StubServer server) {
        // 2025: turns the user's push messages on or off.
        server.register(2025, call -> {
            call.user().put("push_enabled", call.bool("enabled"));
            return Responses.OK;
        });
        // 3001: one park, as in the park lists.
        server.register(3001, call -> {
            Map<String, Object> park = call.state.find("parks", "id", call.need("id"));
            if (park == null) {
                throw new ApiError("PARK-NOT-FOUND", "停车场不存在");
            }
            return Parks.toPark(park, call.str("user_gps"));
        });
        // 3002: a frozen card (status 1) of the user's becomes usable again.
        server.register(3002, call -> {
            Map<String, Object> card = call.state.find("bank_cards", "number", call.need("number"));
            if (card == null || !call.user().get("mobile").equals(card.get("mobile"))) {
                throw new ApiError("NOT-FOUND", "记录不存在");
            }
            card.put("status", 0);
            return Responses.OK;
        });
        // 3003: takes an amount in cents out of the balance.
        server.register(3003, call -> {
            Map<String, Object> user = call.user();
            int amount = call.num("amount", 0);
            int balance = Accounts.num(user, "balance");
            if (amount <= 0 || amount > balance) {
                throw new ApiError("INVALID-AMOUNT", "提现金额不正确");
            }
            user.put("balance", balance - amount);
            return Responses.map("balance", balance - amount);
        });
    }
}
