// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Router.Auth.LOGIN;
import static backend.Router.Auth.NONE;
import static backend.Router.Reply.ok;

/**
 * The stations' mall: goods (Good bean plus classifyId, subjectIds, recommend), goodClassifies
 * ({id, classifyName, parentId}), mallChannels, goods near a position, search, footprints; the
 * subjects (YzSubject) with their classifies of BBC goods (subjectClassifies: {subjectId,
 * classifyName, goodsIds}).
 */
final class MallApi {

    /** Goods near a position are those of stations within this many km. */
    static final double NEAR_KM = 50;

    static void routes(Router r) {
        r.get("v1/banner/store", NONE, c -> ok(HomeApi.banners(c.db, "store")));
        r.get("v1/mall/channel", NONE, c -> ok(c.db.all("mallChannels")));
        r.get("v1/mall/home/{pageIndex}/{pageSize}", NONE, c -> goods(c, g -> true, 0));
        r.get("v1/mall/classify/child/{id}", NONE, c -> ok(Backend.array(c.db.list("goodClassifies").stream()
                .filter(k -> Backend.num(k, "parentId") == c.id("id")).collect(Collectors.toList()))));
        r.get("v1/mall/classify/recommend/{id}", NONE, c -> goods(c, g -> Backend.num(g, "recommend") == 1
                && inClassify(c.db, g, c.id("id")), 0));
        r.get("v1/mall/subject/recommend/{id}", NONE, c -> goods(c, g -> Backend.num(g, "recommend") == 1
                && Backend.has(g, "subjectIds", c.id("id")), 0));
        r.get("v1/mall/list/{id}/{pageIndex}/{pageSize}/{sortType}", NONE,
                c -> goods(c, g -> inClassify(c.db, g, c.id("id")), c.num("sortType", 0)));
        r.get("v1/mall/object/{id}/{pageIndex}/{pageSize}/{sortType}", NONE,
                c -> goods(c, g -> Backend.has(g, "subjectIds", c.id("id")), c.num("sortType", 0)));
        r.get("v1/mall/search/{keyword}", NONE, c -> goods(c, g -> String.valueOf(Backend.str(g, "name"))
                .toLowerCase().contains(c.param("keyword").trim().toLowerCase()), 0));
        r.post("mall/item/findRecommendMallItemListByPosition", NONE, c -> near(c, false));
        r.post("mall/item/nearest/recommend", NONE, c -> near(c, true));
        r.get("v1/mall/{goodId}", NONE, c -> ok(view(c.db, good(c.db, c.id("goodId")))));
        r.get("v1/mall/footprint/{goodId}", LOGIN, MallApi::footprint);
        r.get("v1/subject/list", NONE, c -> ok(Backend.array(c.db.list("subjects").stream()
                .sorted(Comparator.comparingLong((JsonObject s) -> -Backend.num(s, "subjectTop"))
                        .thenComparingLong(s -> Backend.num(s, "subjectSort")))
                .collect(Collectors.toList()))));
        r.get("bbc/subject/{id}", NONE, c -> {
            JsonObject s = c.db.byId("subjects", "subjectId", c.id("id"));
            if (s == null) {
                throw new Router.Fail("专题不存在！");
            }
            return ok(s);
        });
        r.get("bbc/subjectClassify/{id}", NONE, MallApi::subjectClassifies);
    }

    /** Whether the good is in the classify or in one of its children. */
    private static boolean inClassify(Backend db, JsonObject g, long classifyId) {
        long k = Backend.num(g, "classifyId");
        return k == classifyId || Backend.num(db.byId("goodClassifies", "id", k), "parentId") == classifyId;
    }

    /**
     * The goods that pass the filter, in price order for sortType 1 (ascending) and 2 (descending),
     * else as stored; paged when the path has pageIndex/pageSize.
     */
    static Router.Reply goods(Router.Call c, Predicate<JsonObject> filter, int sortType) {
        List<JsonObject> list = sorted(c.db.list("goods").stream().filter(filter).collect(Collectors.toList()), sortType);
        if (c.params.containsKey("pageIndex")) {
            list = Backend.page(list, c.num("pageIndex", 1), c.num("pageSize", 20));
        }
        return ok(Backend.array(list.stream().map(g -> view(c.db, g)).collect(Collectors.toList())));
    }

    static List<JsonObject> sorted(List<JsonObject> goods, int sortType) {
        Comparator<JsonObject> byPrice = Comparator.comparing(g -> g.get("price").getAsBigDecimal());
        if (sortType == 1) {
            goods.sort(byPrice);
        } else if (sortType == 2) {
            goods.sort(byPrice.reversed());
        }
        return goods;
    }

    /** A Good as the app reads it: the bean's fields and the name of its station. */
    static JsonObject view(Backend db, JsonObject g) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"itemId", "itemType", "name", "cover", "details", "price", "integral",
                "unitStr", "stationId"}) {
            v.add(k, g.get(k));
        }
        v.addProperty("stationName", Backend.str(db.byId("stations", "stationId", Backend.num(g, "stationId")), "name"));
        return v;
    }

    static JsonObject good(Backend db, long id) {
        JsonObject g = db.byId("goods", "itemId", id);
        if (g == null) {
            throw new Router.Fail("商品不存在!");
        }
        return g;
    }

    /** Body {lng, lat}: the goods (or only the recommended ones) of stations near there, nearest first. */
    private static Router.Reply near(Router.Call c, boolean recommended) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(c.field("lat"));
            lng = Double.parseDouble(c.field("lng"));
        } catch (NullPointerException | NumberFormatException e) {
            throw new Router.Fail("位置信息错误");
        }
        List<JsonObject> out = c.db.list("goods").stream()
                .filter(g -> !recommended || Backend.num(g, "recommend") == 1)
                .filter(g -> distance(c.db, g, lat, lng) <= NEAR_KM)
                .sorted(Comparator.comparingDouble(g -> distance(c.db, g, lat, lng)))
                .map(g -> view(c.db, g)).collect(Collectors.toList());
        return ok(Backend.array(out));
    }

    private static double distance(Backend db, JsonObject g, double lat, double lng) {
        JsonObject s = db.byId("stations", "stationId", Backend.num(g, "stationId"));
        return s == null ? Double.MAX_VALUE : StationApi.km(s, lat, lng);
    }

    /** Records that the caller looked at the good (a footprint of type goods, the latest one kept). */
    private static Router.Reply footprint(Router.Call c) {
        long id = Backend.num(good(c.db, c.id("goodId")), "itemId");
        long me = c.userId();
        Backend.removeIf(c.db.all("footprints"), f -> Backend.num(f, "userId") == me
                && "goods".equals(Backend.str(f, "type")) && Backend.num(f, "targetId") == id);
        JsonObject f = new JsonObject();
        f.addProperty("userId", me);
        f.addProperty("type", "goods");
        f.addProperty("targetId", id);
        f.addProperty("createTime", Backend.now());
        c.db.all("footprints").add(f);
        return Router.Reply.done("已记录");
    }

    /** GoodsSubjectClassify list of a subject: each classify with its BBC goods. */
    private static Router.Reply subjectClassifies(Router.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject k : c.db.list("subjectClassifies")) {
            if (Backend.num(k, "subjectId") != c.id("id")) {
                continue;
            }
            JsonArray goods = new JsonArray();
            for (JsonElement id : k.getAsJsonArray("goodsIds")) {
                for (JsonObject g : c.db.list("bbcGoods")) {
                    if (id.getAsString().equals(Backend.str(g, "goods_id"))) {
                        JsonObject v = new JsonObject();
                        v.addProperty("goodsId", Backend.str(g, "goods_id"));
                        v.addProperty("goodsName", Backend.str(g, "goods_name"));
                        v.addProperty("goodsImageUrl", Backend.str(g, "goods_image_url"));
                        v.addProperty("goodsPrice", Backend.str(g, "goods_price"));
                        goods.add(v);
                    }
                }
            }
            JsonObject v = new JsonObject();
            v.addProperty("classifyName", Backend.str(k, "classifyName"));
            v.add("goodsSubjects", goods);
            out.add(v);
        }
        return ok(out);
    }
}
