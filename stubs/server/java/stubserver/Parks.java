// Stub server: ParkService.park (1002), from stubdata/parks.json; and the park shapes and
// distances the other areas share.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Coordinates are text "lng,lat".
 */
final class Parks {

    private Parks() {
    }

    static void register(StubServer server) {
        // 1002: parks around a search centre (search.center_gps, search.radius), or of a city
        // (code); nearest first from the centre or the user, one page.
        server.register(1002, call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> search = (Map<String, Object>) call.params.get("search");
            String userGps = call.str("user_gps");
            List<Map<String, Object>> parks = new ArrayList<>();
            String from = userGps;
            if (search != null) {
                from = Call.text(search.get("center_gps"));
                double radius = ((Number) search.get("radius")).doubleValue();
                for (Map<String, Object> park : call.state.table("parks")) {
                    if (distance(from, (String) park.get("gps")) <= radius) {
                        parks.add(park);
                    }
                }
            } else {
                parks.addAll(call.has("code") ? call.state.filter("parks", "city_id", call.str("code")) : call.state.table("parks"));
            }
            sortByDistance(parks, from);
            return call.page(toParks(parks, userGps));
        });
    }

    static void sortByDistance(List<Map<String, Object>> parks, final String from) {
        if (from != null) {
            Collections.sort(parks, Comparator.comparingDouble(park -> distance(from, (String) park.get("gps"))));
        }
    }

    static List<Object> toParks(List<Map<String, Object>> parks, String userGps) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> park : parks) {
            out.add(toPark(park, userGps));
        }
        return out;
    }

    /** A Park: its static info, distance from the user (-1 unknown), spaces, payment and rules. */
    static Map<String, Object> toPark(Map<String, Object> park, String userGps) {
        Map<String, Object> rules = Responses.map(
                "price_per_hour", park.get("price_per_hour"),
                "free_time", park.get("free_time"),
                "starting_price", park.get("starting_price"),
                "caps", park.get("caps"),
                "description", park.get("criterion"),
                "tables", Collections.singletonList(Responses.map("name", "全天", "rows", Collections.singletonList(
                        Responses.map("time", "00:00-24:00", "price", money(park.get("price_per_hour")) + "元/小时",
                                "caps", money(park.get("caps")) + "元"))))
        );
        return Responses.map(
                "id", park.get("id"),
                "park", staticInfo(park),
                "distance", userGps == null ? -1 : distance(userGps, (String) park.get("gps")),
                "space", Responses.map("total", park.get("total"), "empty", park.get("empty")),
                "payment", park.get("payment"),
                "parking_mall", park.get("parking_mall"),
                "charging_rules", rules);
    }

    /** A ParkStaticInfo. */
    static Map<String, Object> staticInfo(Map<String, Object> park) {
        return Responses.map(
                "name", park.get("name"), "code", park.get("code"), "address", park.get("address"),
                "gps", park.get("gps"), "type", park.get("type"), "criterion", park.get("criterion"),
                "charging_rules", park.get("criterion"), "price", park.get("price_per_hour"),
                "discount_info", park.get("discount_info"));
    }

    static Map<String, Object> byCode(State state, String code) {
        return state.find("parks", "code", code);
    }

    private static String money(Object cents) {
        int value = ((Number) cents).intValue();
        return value % 100 == 0 ? String.valueOf(value / 100) : String.valueOf(value / 100.0);
    }

    /** Great-circle distance in metres between two "lng,lat" texts; unknown as MAX_VALUE. */
    static double distance(String a, String b) {
        double[] p = parse(a);
        double[] q = parse(b);
        if (p == null || q == null) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(q[1] - p[1]);
        double dLng = Math.toRadians(q[0] - p[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(p[1])) * Math.cos(Math.toRadians(q[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private static double[] parse(String gps) {
        if (gps == null) {
            return null;
        }
        String[] parts = gps.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
