// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Router.Auth.NONE;
import static backend.Router.Reply.ok;

/** Stations (by area, by distance from a position), a station's info and goods, activities (with a stationId link). */
final class StationApi {

    /** How many stations the nearest list holds. */
    static final int NEAREST = 5;

    static void routes(Router r) {
        r.get("v1/banner/station", NONE, c -> ok(HomeApi.banners(c.db, "station")));
        r.get("v1/station/list", NONE, c -> ok(Backend.array(stations(c, s -> true))));
        r.get("v1/station/list/{lng}/{lat}", NONE, c -> ok(Backend.array(stations(c, s -> true))));
        r.get("v1/station/nearer/{lng}/{lat}", NONE, c -> ok(Backend.array(Backend.page(stations(c, s -> true), 1, NEAREST))));
        r.get("v1/station/areas", NONE, StationApi::areas);
        r.get("v1/station/{areaName}", NONE, StationApi::inArea);
        r.get("v1/station/{areaName}/{lng}/{lat}", NONE, StationApi::inArea);
        r.get("v1/mall/yz/{stationId}", NONE, c -> ok(station(c.db, c.id("stationId"))));
        r.get("v1/mall/station/{id}/{pageIndex}/{pageSize}/{sortType}", NONE, c -> {
            long id = Backend.num(station(c.db, c.id("id")), "stationId");
            return MallApi.goods(c, g -> Backend.num(g, "stationId") == id, c.num("sortType", 0));
        });
        r.get("v1/activity/list", NONE, c -> activities(c, a -> true));
        r.get("v1/activity/list/{id}", NONE, c -> activities(c, a -> c.param("id").equals(String.valueOf(Backend.num(a, "stationId")))));
        r.get("v1/activity/{id}", NONE, c -> {
            JsonObject a = c.db.byId("activities", "id", c.id("id"));
            if (a == null) {
                throw new Router.Fail("活动不存在！");
            }
            return ok(a);
        });
    }

    static JsonObject station(Backend db, long id) {
        JsonObject s = db.byId("stations", "stationId", id);
        if (s == null) {
            throw new Router.Fail("驿站不存在");
        }
        return s;
    }

    /**
     * The stations that pass the filter. With {lng}/{lat} in the path each carries its distance in km
     * from there, nearest first; without, no distance.
     */
    private static List<JsonObject> stations(Router.Call c, Predicate<JsonObject> filter) {
        boolean at = c.params.containsKey("lat");
        double lat = at ? Double.parseDouble(c.param("lat")) : 0;
        double lng = at ? Double.parseDouble(c.param("lng")) : 0;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : c.db.list("stations")) {
            if (filter.test(s)) {
                JsonObject v = s.deepCopy();
                if (at) {
                    v.addProperty("distance", Math.round(km(s, lat, lng) * 100) / 100.0);
                } else {
                    v.remove("distance");
                }
                out.add(v);
            }
        }
        if (at) {
            out.sort(Comparator.comparingDouble(v -> v.get("distance").getAsDouble()));
        }
        return out;
    }

    private static Router.Reply inArea(Router.Call c) {
        return ok(Backend.array(stations(c, s -> c.param("areaName").equals(Backend.str(s, "city")))));
    }

    /** The areas (cities) that have stations, each once, as Station objects with province and city. */
    private static Router.Reply areas(Router.Call c) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject s : c.db.list("stations")) {
            String city = Backend.str(s, "city");
            if (city != null && !seen.contains(city)) {
                seen.add(city);
                JsonObject a = new JsonObject();
                a.addProperty("province", Backend.str(s, "province"));
                a.addProperty("city", city);
                out.add(a);
            }
        }
        return ok(out);
    }

    /** Great-circle distance in km from (lat, lng) to the station. */
    static double km(JsonObject station, double lat, double lng) {
        double sLat = Math.toRadians(Double.parseDouble(Backend.str(station, "lat")));
        double sLng = Math.toRadians(Double.parseDouble(Backend.str(station, "lng")));
        double dLat = sLat - Math.toRadians(lat);
        double dLng = sLng - Math.toRadians(lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(sLat) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** The activities that pass the filter, the latest start first. */
    private static Router.Reply activities(Router.Call c, Predicate<JsonObject> filter) {
        return ok(Backend.array(c.db.list("activities").stream().filter(filter)
                .sorted(Comparator.comparing((JsonObject a) -> String.valueOf(Backend.str(a, "beginTime"))).reversed())
                .collect(Collectors.toList())));
    }
}
