// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import static backend.Router.Auth.LOGIN;
import static backend.Router.Auth.NONE;
import static backend.Router.Reply.ok;

/** Home page, banners, splash ad, app version, BBC goods list, unread message counts. */
final class HomeApi {

    static void routes(Router r) {
        r.get("v2/global/homeInfo", NONE, c -> ok(homeInfo(c.db)));
        r.get("v1/global/ad", NONE, c -> c.db.one("splashAd") == null
                ? Router.Reply.done("暂无广告") : ok(c.db.one("splashAd")));
        r.get("v1/banner/my", NONE, c -> ok(banners(c.db, "my")));
        r.post("manager/version", NONE, HomeApi::version);
        r.get("bbc/goodsList", NONE, HomeApi::goodsList);
        r.get("v1/message/unread", LOGIN, HomeApi::unread);
    }

    /** HomeInfoVO, put together from the banners, activities, stations, channels, popup and books. */
    private static JsonObject homeInfo(Backend db) {
        JsonObject h = new JsonObject();
        h.add("publisherConf", db.one("publisherConf"));
        h.add("bannerList", banners(db, "home"));
        h.add("adsList", banners(db, "ads"));
        h.add("subjectList", banners(db, "subject"));
        JsonArray quiz = banners(db, "quiz");
        h.add("quizBanner", quiz.size() > 0 ? quiz.get(0) : null);
        // Activities that have not ended (ACTIVITY_STATUS.END_STARTED = 2).
        h.add("activityList", Backend.array(db.list("activities").stream()
                .filter(a -> Backend.num(a, "activityStatus") != 2).collect(Collectors.toList())));
        h.add("stationList", db.all("stations"));
        // Every channel: the app refuses a hidden one (CHANNEL_STATUS.HIDE = 1) on tap.
        h.add("appChannelList", db.all("channels"));
        h.add("popup", db.one("popup"));
        JsonObject sell = new JsonObject();
        sell.add("todayBooks", sellBooks(db, "today"));
        sell.add("advanceBooks", sellBooks(db, "advance"));
        h.add("sellGoods", sell);
        return h;
    }

    /** The MallBanners shown at a position (home, ads, subject, quiz, my ...). */
    static JsonArray banners(Backend db, String position) {
        JsonArray out = new JsonArray();
        for (JsonObject b : db.list("banners")) {
            if (position.equals(Backend.str(b, "position"))) {
                JsonObject o = b.deepCopy();
                o.remove("position");
                out.add(o);
            }
        }
        return out;
    }

    private static JsonArray sellBooks(Backend db, String shelf) {
        JsonArray out = new JsonArray();
        for (JsonObject b : db.list("sellBooks")) {
            if (shelf.equals(Backend.str(b, "shelf"))) {
                JsonObject o = new JsonObject();
                o.addProperty("bookName", Backend.str(b, "bookName"));
                o.addProperty("bookCover", Backend.str(b, "bookCover"));
                o.addProperty("bookUrl", Backend.str(b, "bookUrl"));
                out.add(o);
            }
        }
        return out;
    }

    /** Body {type, version}: the newest release of that type if it is newer than version. */
    private static Router.Reply version(Router.Call c) {
        String type = c.field("type");
        long current;
        try {
            current = Long.parseLong(c.field("version"));
        } catch (NumberFormatException | NullPointerException e) {
            throw new Router.Fail("版本号错误");
        }
        JsonObject newest = null;
        for (JsonObject v : c.db.list("appVersions")) {
            if (String.valueOf(type).equals(Backend.str(v, "type")) && Backend.num(v, "versionCode") > current
                    && (newest == null || Backend.num(v, "versionCode") > Backend.num(newest, "versionCode"))) {
                newest = v;
            }
        }
        if (newest == null) {
            return Router.Reply.done("已是最新版本");
        }
        JsonObject out = new JsonObject();
        out.addProperty("url", Backend.str(newest, "url"));
        return ok(out);
    }

    /** GoodsListVo for ?curpage=&page=(page size)&recommend=1: one page of bbcGoods. */
    private static Router.Reply goodsList(Router.Call c) {
        int curpage = c.num("curpage", 1);
        int size = c.num("page", 10);
        String recommend = c.query.get("recommend");
        List<JsonObject> goods = c.db.list("bbcGoods").stream()
                .filter(g -> recommend == null || recommend.equals(String.valueOf(Backend.num(g, "recommend"))))
                .collect(Collectors.toList());
        int pages = size <= 0 ? 0 : (goods.size() + size - 1) / size;
        JsonArray items = new JsonArray();
        for (JsonObject g : Backend.page(goods, curpage, size)) {
            JsonObject o = g.deepCopy();
            o.remove("recommend");
            items.add(o);
        }
        JsonObject datas = new JsonObject();
        datas.add("goods_list", items);
        datas.addProperty("nm_rule_str", "");
        JsonObject vo = new JsonObject();
        vo.addProperty("code", 200);
        vo.addProperty("hasmore", curpage < pages);
        vo.addProperty("page_total", pages);
        vo.add("datas", datas);
        return ok(vo);
    }

    /** MsgCountBean: the caller's unread messages (isReady 0) by kind, and consultations with an unread expert reply. */
    private static Router.Reply unread(Router.Call c) {
        long me = c.userId();
        int sys = 0, comment = 0, expert = 0;
        long dialog = c.db.list("dialogues").stream().filter(d -> Backend.num(d, "userId") == me && Backend.num(d, "isRead") == 0
                && c.db.list("messageRecords").stream().anyMatch(m -> Backend.num(m, "dialogueId") == Backend.num(d, "dialogueId")
                && Backend.num(m, "fromUserId") == Backend.num(d, "expertId"))).count();
        for (JsonObject m : c.db.list("messages")) {
            if (Backend.num(m, "userId") != me || Backend.num(m, "isReady") != 0) {
                continue;
            }
            switch (String.valueOf(Backend.str(m, "kind"))) {
                case "sys": sys++; break;
                case "comment": comment++; break;
                case "expert": expert++; break;
                default: break;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("dialogMsgCount", dialog);
        out.addProperty("sysMsgCount", sys);
        out.addProperty("commentMsgCount", comment);
        out.addProperty("expertMsgCount", expert);
        out.addProperty("totalCount", dialog + sys + comment + expert);
        return ok(out);
    }
}
