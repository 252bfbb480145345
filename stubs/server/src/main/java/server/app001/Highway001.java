package server.app001;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The highway part of app 001's portal API: news, management centres (cities), roads, toll stations and service
 * areas (filtered by centre, road and name, nearest first from the caller's position), the route plan between two
 * stations of one road and its toll by car type; the receiving API's stations and service areas (all of them, with
 * their road's id), the road sections with their state and a road's sections with their weather. Read-only content
 * from app001/highway.json; each station, service area and roadside item there has its road (roadNum) and kilometre
 * stake.
 */
public class Highway001 {
    private static final JsonObject DATA = Api001.resource("highway.json").getAsJsonObject();
    /** An overloaded truck pays this many times the rate for the tons above its axles' limit. */
    private static final int OVERLOAD_FACTOR = 3;

    /** The answer to a highway request, or null when the path is not a highway one. */
    Object answer(String path, Map<String, String> params) {
        switch (path) {
            case "/api/home/etcnews/list":
            case "/api/freeway/center/list":
                return Api001.ok(DATA.get(path.contains("news") ? "news" : "centers"));
            case "/api/freeway/road/list":
            case "/api/home/receive/road":
                return Api001.ok(roads());
            case "/api/freeway/station/list":
                return Api001.ok(places("stations", "stationName", params));
            case "/api/freeway/restarea/list":
                return Api001.ok(places("restareas", "serviceName", params));
            case "/api/home/receive/tollgate":
                return Api001.ok(received("stations", "stationName", params));
            case "/api/home/receive/restarea":
                return Api001.ok(received("restareas", "serviceName", params));
            case "/ETCIssue/user_info_road_condition.html":
                return sections(params);
            case "/api/freeway/weather/list":
                return Api001.ok(weather(params.get("roadid")));
            case "/api/freeway/travel/routeplan":
                return routePlan(params);
            case "/api/freeway/travel/toll":
                return toll(params);
            default:
                return null;
        }
    }

    /** Each road with its first and last station by stake (an empty station when the road has none on record). */
    private static JsonArray roads() {
        JsonArray roads = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("roads")) {
            JsonObject road = e.getAsJsonObject().deepCopy();
            List<JsonObject> stations = along("stations", road.get("road_num").getAsString(), 0, Double.MAX_VALUE, true);
            road.add("startStation", stations.isEmpty() ? new JsonObject() : stations.get(0));
            road.add("endStation", stations.isEmpty() ? new JsonObject() : stations.get(stations.size() - 1));
            roads.add(road);
        }
        return roads;
    }

    /** Stations or service areas of a centre, a road, a name part; with coordinates, nearest first with the distance. */
    private static List<JsonObject> places(String kind, String nameKey, Map<String, String> params) {
        double[] from = point(params.get("coordinateX"), params.get("coordinateY"));
        String name = params.get(nameKey);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray(kind)) {
            JsonObject place = e.getAsJsonObject().deepCopy();
            if (params.containsKey("institutionId") && !params.get("institutionId").equals(text(place, "institutionId"))
                    || params.containsKey("roadId") && !params.get("roadId").equals(text(place, "roadNum"))
                    || name != null && !text(place, nameKey).contains(name)) {
                continue;
            }
            if (from != null) {
                double km = km(from, point(text(place, "coordinateX"), text(place, "coordinateY")));
                place.addProperty("km", km);
                place.addProperty("distance", String.format("%.1f公里", km));
            }
            found.add(place);
        }
        if (from != null) {
            found.sort(Comparator.comparingDouble(p -> p.get("km").getAsDouble()));
        }
        return Api001.page(found, params.get("page"), params.get("pagesize"));
    }

    /**
     * Stations or service areas as the receiving API gives them: each with its road's id (SECTION_ID) and its centre
     * (city); a service area's distance is a number of km.
     */
    private static List<JsonObject> received(String kind, String nameKey, Map<String, String> params) {
        List<JsonObject> found = places(kind, nameKey, params);
        for (JsonObject place : found) {
            for (JsonElement road : DATA.getAsJsonArray("roads")) {
                if (text(road.getAsJsonObject(), "road_num").equals(text(place, "roadNum"))) {
                    place.addProperty("SECTION_ID", text(road.getAsJsonObject(), "id"));
                }
            }
            place.addProperty("city", text(place, "institutionId"));
            if (place.has("km") && kind.equals("restareas")) {
                place.addProperty("distance", String.format("%.1f", place.get("km").getAsDouble()));
            }
        }
        return found;
    }

    /** Road sections and their state, {CODE, MSG, DATA}: nearest first from USERLNG/USERLAT, or the one of SECTION_ID. */
    private static Object sections(Map<String, String> params) {
        double[] from = point(params.get("USERLNG"), params.get("USERLAT"));
        String id = params.get("SECTION_ID");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("sections")) {
            if (id == null || id.equals(text(e.getAsJsonObject(), "SECTION_ID"))) {
                found.add(e.getAsJsonObject());
            }
        }
        if (from != null) {
            found.sort(Comparator.comparingDouble(s -> km(from, point(text(s, "LNG"), text(s, "LAT")))));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("CODE", found.isEmpty() ? 1 : 0);
        answer.put("MSG", found.isEmpty() ? "没有该路段" : "成功");
        answer.put("DATA", found);
        return answer;
    }

    /** The road's sections, each with its name (passName) and its weather (weatherList); none for a road without any. */
    private static JsonArray weather(String road) {
        JsonArray passes = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject();
            if (text(section, "ROAD_CODE").equals(road)) {
                JsonArray list = new JsonArray();
                for (JsonElement w : DATA.getAsJsonArray("weather")) {
                    if (text(w.getAsJsonObject(), "SECTION_ID").equals(text(section, "SECTION_ID"))) {
                        list.add(w);
                    }
                }
                JsonObject pass = new JsonObject();
                pass.addProperty("passName", text(section, "NAME"));
                pass.add("weatherList", list);
                passes.add(pass);
            }
        }
        return passes;
    }

    /** The stations, service areas, cameras, signs, tunnels and events between the two stations nearest the ends. */
    private static Object routePlan(Map<String, String> params) {
        JsonObject start = nearest(point(params.get("startX"), params.get("startY")));
        JsonObject end = nearest(point(params.get("endX"), params.get("endY")));
        if (start == null || end == null || !text(start, "roadNum").equals(text(end, "roadNum"))) {
            return Account001.answer(1, "起终点不在同一线路上，暂无路线", null);
        }
        String road = text(start, "roadNum");
        double a = start.get("stake").getAsDouble();
        double b = end.get("stake").getAsDouble();
        double lo = Math.min(a, b);
        double hi = Math.max(a, b);
        JsonObject plan = new JsonObject();
        plan.addProperty("distance", String.format("%.0f公里", hi - lo));
        String[][] parts = {{"stations", "stations"}, {"restarea", "restareas"}, {"videosources", "videosources"},
                {"cms", "cms"}, {"tunnels", "tunnels"}, {"traffics", "traffics"}};
        for (String[] part : parts) {
            JsonArray items = new JsonArray();
            for (JsonObject item : along(part[1], road, lo, hi, a <= b)) {
                items.add(item);
            }
            plan.add(part[0], items);
        }
        return Api001.ok(plan);
    }

    /** The toll between two stations of one road: per coach class, or for a truck by its weight and axles' limit. */
    private static Object toll(Map<String, String> params) {
        JsonObject in = station(params.get("instation"));
        JsonObject out = station(params.get("outstation"));
        if (in == null || out == null || !text(in, "roadNum").equals(text(out, "roadNum"))) {
            return Account001.answer(1, "暂无该路段通行费信息", null);
        }
        double km = Math.abs(in.get("stake").getAsDouble() - out.get("stake").getAsDouble());
        JsonObject rules = DATA.getAsJsonObject("toll");
        JsonArray fees = new JsonArray();
        if ("1".equals(params.get("type"))) {
            JsonObject limits = rules.getAsJsonObject("truckLimits");
            String axles = params.getOrDefault("zs", "");
            if (!limits.has(axles)) {
                return Account001.answer(1, "轴数应为 2 至 6", null);
            }
            double tons;
            try {
                tons = Double.parseDouble(params.getOrDefault("weight", ""));
            } catch (NumberFormatException e) {
                return Account001.answer(1, "请输入正确的轴重", null);
            }
            double limit = limits.get(axles).getAsDouble();
            double rate = rules.get("truckRate").getAsDouble();
            double perKm = Math.min(tons, limit) * rate + Math.max(0, tons - limit) * rate * OVERLOAD_FACTOR;
            fees.add(fee(axles + "轴", km * perKm));
        } else {
            for (JsonElement e : rules.getAsJsonArray("coach")) {
                fees.add(fee(text(e.getAsJsonObject(), "carType"), km * e.getAsJsonObject().get("rate").getAsDouble()));
            }
        }
        return Api001.ok(fees);
    }

    private static JsonObject fee(String carType, double toll) {
        JsonObject fee = new JsonObject();
        fee.addProperty("carType", carType);
        fee.addProperty("toll", String.valueOf(Math.round(toll)));
        return fee;
    }

    /** Items of a road with stakes in [lo, hi], in driving order. */
    private static List<JsonObject> along(String kind, String road, double lo, double hi, boolean ascending) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray(kind)) {
            JsonObject item = e.getAsJsonObject();
            double stake = item.get("stake").getAsDouble();
            if (road.equals(text(item, "roadNum")) && stake >= lo && stake <= hi) {
                items.add(item);
            }
        }
        Comparator<JsonObject> byStake = Comparator.comparingDouble(i -> i.get("stake").getAsDouble());
        items.sort(ascending ? byStake : byStake.reversed());
        return items;
    }

    private static JsonObject nearest(double[] p) {
        JsonObject best = null;
        for (JsonElement e : DATA.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            if (p != null && (best == null || km(p, point(text(s, "coordinateX"), text(s, "coordinateY")))
                    < km(p, point(text(best, "coordinateX"), text(best, "coordinateY"))))) {
                best = s;
            }
        }
        return best;
    }

    private static JsonObject station(String code) {
        for (JsonElement e : DATA.getAsJsonArray("stations")) {
            if (text(e.getAsJsonObject(), "stationCode").equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Longitude (x), latitude (y) as the app sends them; null when either is missing or not a number. */
    private static double[] point(String x, String y) {
        try {
            return new double[]{Double.parseDouble(x), Double.parseDouble(y)};
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    private static double km(double[] a, double[] b) {
        double la1 = Math.toRadians(a[1]);
        double la2 = Math.toRadians(b[1]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
