// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Router.Auth.LOGIN;
import static backend.Router.Auth.NONE;
import static backend.Router.Auth.OPTIONAL;
import static backend.Router.Reply.ok;

/**
 * Courses (video courses and journals), their videos, journal issues, video comments, favourites,
 * redeem codes and course orders. Orders are billing: they are answered unpaid with WeChat Pay
 * parameters and never marked paid here; what a user owns is read from the per-user sets
 * paidCourses/paidVideos/paidJournals and from the redeem codes the user has used.
 */
final class CourseApi {

    static void routes(Router r) {
        r.get("v1/banner/ai", NONE, c -> ok(HomeApi.banners(c.db, "ai")));
        r.get("v1/course/classifies", NONE, c -> ok(c.db.all("courseClassifies")));
        r.get("v1/course/classify/{classifyId}", OPTIONAL, CourseApi::byClassify);
        r.get("v1/course/{courseId}", OPTIONAL, c -> ok(view(c.db, course(c.db, c.id("courseId")), c.user)));
        r.get("v1/course/videos/{courseId}", OPTIONAL, CourseApi::videos);
        r.get("v1/course/video/{videoId}", OPTIONAL, c -> ok(videoView(c.db, video(c.db, c.id("videoId")), c.user)));
        r.get("v1/course/journals/{courseId}", OPTIONAL, CourseApi::journals);
        r.get("v1/course/addPlay/{videoId}", OPTIONAL, CourseApi::addPlay);
        r.get("v1/course/fav/{courseId}", LOGIN, CourseApi::fav);
        r.get("v1/course/active/{courseId}/{cdk}", LOGIN, CourseApi::redeem);
        r.get("v1/course/hotWord", NONE, CourseApi::hotWords);
        r.get("v1/course/search/{keyword}", OPTIONAL, CourseApi::search);
        r.get("v1/course/comment/{videoId}", OPTIONAL, c -> ok(comments(c.db, c.id("videoId"), 0, c.user)));
        r.post("v1/course/addComment", LOGIN, CourseApi::addComment);
        r.get("v1/course/commentLike/{commentId}", LOGIN, CourseApi::likeComment);
        r.get("v1/course/comment/delete/{commentId}", LOGIN, CourseApi::deleteComment);
        r.post("course/pay/courseOrder", LOGIN, c -> order(c, 0));
        r.post("course/pay/videoOrder", LOGIN, c -> order(c, 1));
        r.post("course/pay/journalOrder", LOGIN, c -> order(c, 2));
    }

    static JsonObject course(Backend db, long id) {
        JsonObject c = db.byId("courses", "courseId", id);
        if (c == null) {
            throw new Router.Fail("课程不存在");
        }
        return c;
    }

    private static JsonObject video(Backend db, long id) {
        JsonObject v = db.byId("courseVideos", "videoId", id);
        if (v == null) {
            throw new Router.Fail("视频不存在");
        }
        return v;
    }

    /** Whether the viewer owns the course: bought it, or unlocked it with a redeem code. */
    private static boolean owns(Backend db, JsonObject viewer, long courseId) {
        if (viewer == null) {
            return false;
        }
        long me = Backend.num(viewer, "userId");
        return Backend.has(viewer, "paidCourses", courseId) || db.list("courseCodes").stream()
                .anyMatch(k -> Backend.num(k, "courseId") == courseId && Backend.num(k, "usedBy") == me);
    }

    /** A Course as the viewer sees it: the stored fields plus isBuy and isFav. */
    static JsonObject view(Backend db, JsonObject course, JsonObject viewer) {
        long id = Backend.num(course, "courseId");
        JsonObject v = course.deepCopy();
        v.addProperty("isBuy", owns(db, viewer, id) ? 1 : 0);
        v.addProperty("isFav", Backend.has(viewer, "favCourses", id) ? 1 : 0);
        return v;
    }

    /** A CourseVideo as the viewer sees it: isBuy, and a charged video's videoUrl only for its owner. */
    private static JsonObject videoView(Backend db, JsonObject video, JsonObject viewer) {
        JsonObject v = video.deepCopy();
        boolean owned = Backend.has(viewer, "paidVideos", Backend.num(video, "videoId"))
                || owns(db, viewer, Backend.num(video, "courseId"));
        v.addProperty("isBuy", owned ? 1 : 0);
        if (!owned && Backend.num(video, "isCharge") == 1) {
            v.remove("videoUrl");
        }
        return v;
    }

    private static List<JsonObject> views(Router.Call c, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        return c.db.list("courses").stream().filter(filter).sorted(order)
                .map(k -> view(c.db, k, c.user)).collect(Collectors.toList());
    }

    private static final Comparator<JsonObject> HOT = Comparator.comparingLong((JsonObject k) -> Backend.num(k, "lookCount")).reversed();
    private static final Comparator<JsonObject> NEW = Comparator.comparing((JsonObject k) -> String.valueOf(Backend.str(k, "createTime"))).reversed();

    /** CourseResponse of a classify (-1: every classify): hottest first, and newest first. */
    private static Router.Reply byClassify(Router.Call c) {
        long classify = c.id("classifyId");
        Predicate<JsonObject> in = k -> classify == -1 || Backend.num(k, "classifyId") == classify;
        JsonObject out = new JsonObject();
        out.add("hotList", Backend.array(views(c, in, HOT)));
        out.add("newList", Backend.array(views(c, in, NEW)));
        return ok(out);
    }

    private static Router.Reply videos(Router.Call c) {
        long courseId = Backend.num(course(c.db, c.id("courseId")), "courseId");
        return ok(Backend.array(c.db.list("courseVideos").stream().filter(v -> Backend.num(v, "courseId") == courseId)
                .map(v -> videoView(c.db, v, c.user)).collect(Collectors.toList())));
    }

    private static Router.Reply journals(Router.Call c) {
        long courseId = Backend.num(course(c.db, c.id("courseId")), "courseId");
        boolean owned = owns(c.db, c.user, courseId);
        JsonArray out = new JsonArray();
        for (JsonObject j : c.db.list("journals")) {
            if (Backend.num(j, "courseId") == courseId) {
                JsonObject v = j.deepCopy();
                boolean bought = owned || Backend.has(c.user, "paidJournals", Backend.num(j, "journalId"));
                v.addProperty("isBuy", bought ? 1 : 0);
                if (!bought && Backend.num(j, "isCharge") == 1) {
                    v.remove("journalPages");
                }
                out.add(v);
            }
        }
        return ok(out);
    }

    /** Counts a play of the video and a learner of its course; answers the video's new count. */
    private static Router.Reply addPlay(Router.Call c) {
        JsonObject v = video(c.db, c.id("videoId"));
        v.addProperty("playerCount", Backend.num(v, "playerCount") + 1);
        JsonObject course = course(c.db, Backend.num(v, "courseId"));
        course.addProperty("lookCount", Backend.num(course, "lookCount") + 1);
        JsonObject out = new JsonObject();
        out.addProperty("playerCount", Backend.num(v, "playerCount"));
        return ok(out);
    }

    /** Flips the caller's favourite of a course; answers the new state (1 favourite, 0 not). */
    private static Router.Reply fav(Router.Call c) {
        JsonObject course = course(c.db, c.id("courseId"));
        int fav = Backend.toggle(c.user, "favCourses", c.id("courseId"));
        course.addProperty("collectCount", Math.max(0, Backend.num(course, "collectCount") + (fav == 1 ? 1 : -1)));
        return ok(fav);
    }

    /** Unlocks the course with an unused redeem code of that course; answers no data. */
    private static Router.Reply redeem(Router.Call c) {
        long courseId = Backend.num(course(c.db, c.id("courseId")), "courseId");
        JsonObject code = c.db.list("courseCodes").stream()
                .filter(k -> c.param("cdk").equals(Backend.str(k, "code")) && Backend.num(k, "courseId") == courseId)
                .findFirst().orElseThrow(() -> new Router.Fail("兑换码无效"));
        if (Backend.num(code, "usedBy") != 0) {
            throw new Router.Fail("兑换码已被使用");
        }
        if (owns(c.db, c.user, courseId)) {
            throw new Router.Fail("您已拥有该课程");
        }
        code.addProperty("usedBy", c.userId());
        code.addProperty("usedTime", Backend.now());
        return Router.Reply.done("兑换成功");
    }

    /** The tags of the courses, those of the most watched courses first. */
    private static Router.Reply hotWords(Router.Call c) {
        Set<String> words = new LinkedHashSet<>();
        c.db.list("courses").stream().sorted(HOT).map(k -> Backend.str(k, "tag"))
                .filter(t -> t != null && !t.isEmpty()).forEach(words::add);
        return ok(words.stream().limit(10).collect(Collectors.toList()));
    }

    /** Courses whose title, author, tag or summary holds the keyword, the most watched first. */
    private static Router.Reply search(Router.Call c) {
        String kw = c.param("keyword").trim();
        return ok(Backend.array(views(c, k -> !kw.isEmpty() && ("" + Backend.str(k, "title") + Backend.str(k, "author")
                + Backend.str(k, "tag") + Backend.str(k, "summary")).contains(kw), HOT)));
    }

    /** The video's comments under parentId (0 = top level, newest first), each with its replies. */
    private static JsonArray comments(Backend db, long videoId, long parentId, JsonObject viewer) {
        List<JsonObject> list = db.list("courseComments").stream()
                .filter(m -> Backend.num(m, "videoId") == videoId && Backend.num(m, "parentId") == parentId)
                .collect(Collectors.toList());
        if (parentId == 0) {
            list.sort(Comparator.comparing((JsonObject m) -> String.valueOf(Backend.str(m, "time"))).reversed());
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : list) {
            long id = Backend.num(m, "commentId");
            JsonObject author = db.userById(Backend.num(m, "userId"));
            JsonObject v = new JsonObject();
            v.addProperty("commentId", id);
            v.addProperty("courseId", Backend.num(m, "courseId"));
            v.addProperty("videoId", videoId);
            v.addProperty("parentId", parentId);
            v.addProperty("userId", Backend.num(m, "userId"));
            v.addProperty("userName", Backend.str(author, "userName"));
            v.addProperty("userAvatar", Backend.str(author, "avatar"));
            v.addProperty("content", Backend.str(m, "content"));
            v.addProperty("time", Backend.str(m, "time"));
            v.addProperty("likeCount", Backend.num(m, "likeCount"));
            v.addProperty("isLike", Backend.has(viewer, "likeCourseComments", id) ? 1 : 0);
            v.add("children", comments(db, videoId, id, viewer));
            out.add(v);
        }
        return out;
    }

    /** Body VideoComment {courseId, videoId, parentId, content}: adds the caller's comment; answers it. */
    private static Router.Reply addComment(Router.Call c) {
        String content = c.field("content");
        String videoId = c.field("videoId");
        if (content == null || content.trim().isEmpty()) {
            throw new Router.Fail("评论内容不能为空");
        }
        if (videoId == null) {
            throw new Router.Fail("参数错误: videoId");
        }
        JsonObject video = video(c.db, Long.parseLong(videoId));
        String parent = c.field("parentId");
        long parentId = parent == null ? 0 : Long.parseLong(parent);
        if (parentId != 0 && c.db.byId("courseComments", "commentId", parentId) == null) {
            throw new Router.Fail("评论不存在或已删除");
        }
        JsonObject m = new JsonObject();
        m.addProperty("commentId", c.db.nextId("courseComments", "commentId"));
        m.addProperty("courseId", Backend.num(video, "courseId"));
        m.addProperty("videoId", Backend.num(video, "videoId"));
        m.addProperty("parentId", parentId);
        m.addProperty("userId", c.userId());
        m.addProperty("content", content);
        m.addProperty("time", Backend.now());
        m.addProperty("likeCount", 0);
        c.db.all("courseComments").add(m);
        return new Router.Reply(200, "评论成功", m.deepCopy());
    }

    /** Flips the caller's like of a comment; answers the new state (1 liked, 0 not). */
    private static Router.Reply likeComment(Router.Call c) {
        JsonObject m = c.db.byId("courseComments", "commentId", c.id("commentId"));
        if (m == null) {
            throw new Router.Fail("评论不存在或已删除");
        }
        int liked = Backend.toggle(c.user, "likeCourseComments", c.id("commentId"));
        m.addProperty("likeCount", Math.max(0, Backend.num(m, "likeCount") + (liked == 1 ? 1 : -1)));
        return ok(liked);
    }

    /** The author deletes a comment with its replies; answers no data. */
    private static Router.Reply deleteComment(Router.Call c) {
        long id = c.id("commentId");
        JsonObject m = c.db.byId("courseComments", "commentId", id);
        if (m == null) {
            throw new Router.Fail("评论不存在或已删除");
        }
        if (Backend.num(m, "userId") != c.userId()) {
            throw new Router.Fail("只能删除自己的评论");
        }
        Backend.removeIf(c.db.all("courseComments"), k -> Backend.num(k, "commentId") == id || Backend.num(k, "parentId") == id);
        return Router.Reply.done("删除成功");
    }

    /**
     * Body {courseId[, addressId]} (payType 0), {videoId} (1) or {journalId} (2): keeps an unpaid
     * course order and answers the WeChat Pay parameters (WxPayBean) that start its payment.
     */
    private static Router.Reply order(Router.Call c, int payType) {
        String[] keys = {"courseId", "videoId", "journalId"};
        String[] tables = {"courses", "courseVideos", "journals"};
        String id = c.field(keys[payType]);
        JsonObject item = id == null || !id.matches("\\d+") ? null : c.db.byId(tables[payType], keys[payType], Long.parseLong(id));
        if (item == null) {
            throw new Router.Fail(payType == 0 ? "课程不存在" : payType == 1 ? "视频不存在" : "期刊不存在");
        }
        JsonObject course = course(c.db, Backend.num(item, "courseId"));
        String[] sets = {"paidCourses", "paidVideos", "paidJournals"};
        if (owns(c.db, c.user, Backend.num(course, "courseId")) || Backend.has(c.user, sets[payType], Long.parseLong(id))) {
            throw new Router.Fail("您已购买，无需重复购买");
        }
        BigDecimal price = Backend.num(item, "isCharge") == 1 && item.has("price") ? item.get("price").getAsBigDecimal() : BigDecimal.ZERO;
        if (price.signum() <= 0) {
            throw new Router.Fail("免费内容无需购买");
        }
        JsonObject o = new JsonObject();
        String addressId = c.field("addressId");
        if (payType == 0 && Backend.num(course, "needAddress") == 1) {
            JsonObject address = addressId == null || !addressId.matches("\\d+") ? null
                    : c.db.byId("addresses", "addresId", Long.parseLong(addressId));
            if (address == null || Backend.num(address, "userId") != c.userId()) {
                throw new Router.Fail("请选择收货地址");
            }
            o.addProperty("addressId", Long.parseLong(addressId));
        }
        String orderNo = "KC" + System.currentTimeMillis() + c.db.nextId("courseOrders", "id");
        o.addProperty("id", c.db.nextId("courseOrders", "id"));
        o.addProperty("orderNo", orderNo);
        o.addProperty("userId", c.userId());
        o.addProperty("courseId", Backend.num(course, "courseId"));
        o.addProperty(keys[payType], Long.parseLong(id));
        o.addProperty("courseName", Backend.str(course, "title"));
        o.addProperty("courseCoverUrl", Backend.str(course, "coverUrl"));
        o.addProperty("itemName", Backend.str(item, "title"));
        o.addProperty("itemPrice", price);
        o.addProperty("payType", payType);
        o.addProperty("payStatus", 0);
        o.addProperty("createTime", Backend.now());
        c.db.all("courseOrders").add(o);

        JsonObject pay = new JsonObject();
        pay.addProperty("appid", "YOUR_WX_APP_ID");
        pay.addProperty("noncestr", String.format("%032x", new BigInteger(128, new java.util.Random())));
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("partnerid", "stand-in-mch");
        // The prepayid is built here from the order number, whereas WeChat Pay issues a prepay id
        // only through its unified-order request, so the app's WeChat payment sheet receives an id
        // that WeChat did not create.
        pay.addProperty("prepayid", "wx" + orderNo);
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        pay.entrySet().forEach(e -> signed.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&'));
        // The six fields are joined in insertion order, which here is also their ASCII key order
        // as WeChat Pay's MD5 signing expects, but the trailing key is a fixed text and not a
        // merchant's API key, so WeChat would not accept this sign.
        pay.addProperty("sign", md5(signed.append("key=stand-in").toString()));
        return ok(pay);
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
