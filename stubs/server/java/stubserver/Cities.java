// Stub server: CityService, all cities (1001) and the hot ones (1014), from stubdata/cities.json.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Cities {

    private Cities() {
    }

    static void register(StubServer server) {
        server.register(1001, call -> Responses.page(call.state.table("cities"), "cities"));
        server.register(1014, call -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> city : call.state.table("cities")) {
                if (Boolean.TRUE.equals(city.get("hot"))) {
                    hot.add(city);
                }
            }
            return Responses.page(hot, "hot-cities");
        });
    }
}
