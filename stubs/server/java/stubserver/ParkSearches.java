// Stub server: ParkService.queryPark (1003, parks whose name holds the text, paged) and
// ParkService.match (1018, names that hold the key), from the parks table; nearest first from the
// user when the call gives user_gps.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ParkSearches {

    private ParkSearches() {
    }

    static void register(StubServer server) {
        server.register(1003, call -> {
            String userGps = call.str("user_gps");
            List<Map<String, Object>> parks = named(call, call.need("name"));
            return call.page(Parks.toParks(parks, userGps));
        });
        server.register(1018, call -> {
            List<String> names = new ArrayList<>();
            for (Map<String, Object> park : named(call, call.need("key"))) {
                names.add((String) park.get("name"));
            }
            return call.page(names);
        });
    }

    private static List<Map<String, Object>> named(Call call, String text) {
        List<Map<String, Object>> parks = new ArrayList<>();
        for (Map<String, Object> park : call.state.table("parks")) {
            if (((String) park.get("name")).contains(text.trim())) {
                parks.add(park);
            }
        }
        Parks.sortByDistance(parks, call.str("user_gps"));
        return parks;
    }
}
