// Stub server: AccountService's level (2033), experience records (2031), nickname (2051) and
// avatar (2053) of the logged-in user.
package stubserver;

import java.util.Map;

/**
 * Levels 1 to 4 start at these amounts of experience.
 */
final class Profiles {

    private static final int[] LEVEL_FROM = {0, 200, 1000, 5000};

    private Profiles() {
    }

    static void register(StubServer server) {
        server.register(2031, call -> call.page(call.state.filter("exp_records", "mobile", call.user().get("mobile"))));
        server.register(2033, call -> {
            Map<String, Object> user = call.user();
            int level = Math.max(1, Math.min(LEVEL_FROM.length, Accounts.num(user, "level")));
            boolean top = level == LEVEL_FROM.length;
            return Responses.map("level", level, "exp", Accounts.num(user, "exp"), "name", "V" + level,
                    "next_level", top ? "" : "V" + (level + 1),
                    "lower_limit", LEVEL_FROM[level - 1], "upper_limit", LEVEL_FROM[top ? level - 1 : level],
                    "privileges", Responses.map("level_exclusive", "V" + level + "会员专享", "exp_doubled", "经验值" + level + "倍"));
        });
        server.register(2051, call -> {
            call.user().put("nickname", call.need("nickname"));
            return Responses.OK;
        });
        server.register(2053, call -> {
            call.user().put("avatar", call.need("avatar_url"));
            return Responses.OK;
        });
    }
}
