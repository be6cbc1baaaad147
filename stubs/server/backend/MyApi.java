// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Router.Auth.LOGIN;
import static backend.Router.Auth.OPTIONAL;
import static backend.Router.Reply.ok;

/** The my tab's lists: own posts, followed experts, consultations, favourites, footprints, course purchases, tags, points. */
final class MyApi {

    static void routes(Router r) {
        r.get("v1/post/my", LOGIN, MyApi::myPosts);
        r.get("v1/expert/myFollow", LOGIN, MyApi::myFollow);
        r.get("v1/expert/myConsult", LOGIN, MyApi::myConsult);
        r.get("v1/user/fav", LOGIN, MyApi::fav);
        r.get("v1/footprint/{type}", LOGIN, MyApi::footprints);
        r.get("v1/course/orderList", LOGIN, MyApi::courseOrders);
        r.get("v1/user/allTag", OPTIONAL, c -> ok(tags(c.db, null, c.user)));
        r.get("v1/user/userTag", LOGIN, c -> ok(tags(c.db, c.user, c.user)));
        r.get("v1/order/integral", LOGIN, c -> ok(Backend.array(integralLogs(c.db, c.userId()))));
    }

    /** The caller's posts, newest first, as the caller sees them. */
    private static Router.Reply myPosts(Router.Call c) {
        JsonArray out = new JsonArray();
        PostApi.newest(c.db, p -> Backend.num(p, "createId") == c.userId()).forEach(p -> out.add(PostApi.view(c.db, p, c.user)));
        return ok(out);
    }

    /** Experts (by their user id) the caller follows, with the name and avatar of their user. */
    private static Router.Reply myFollow(Router.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject e : c.db.list("experts")) {
            if (Backend.has(c.user, "followExperts", Backend.num(e, "userId"))) {
                out.add(expert(c.db, e));
            }
        }
        return ok(out);
    }

    static JsonObject expert(Backend db, JsonObject e) {
        JsonObject v = e.deepCopy();
        JsonObject u = db.userById(Backend.num(e, "userId"));
        v.addProperty("userName", Backend.str(u, "userName"));
        v.addProperty("avatar", Backend.str(u, "avatar"));
        return v;
    }

    /** Consult rows: the caller's own dialogues with an expert, newest first. */
    private static Router.Reply myConsult(Router.Call c) {
        JsonArray out = new JsonArray();
        c.db.list("dialogues").stream().filter(d -> Backend.num(d, "userId") == c.userId())
                .sorted(Comparator.comparing((JsonObject d) -> String.valueOf(Backend.str(d, "time"))).reversed())
                .forEach(d -> out.add(dialogue(d, "isRead")));
        return ok(out);
    }

    /** FavBean: the courses, questions, expert dialogues and posts in the caller's favourite sets. */
    private static Router.Reply fav(Router.Call c) {
        JsonObject out = new JsonObject();
        out.add("courseList", marked(c.db, "courses", "courseId", c.user, "favCourses"));
        out.add("questionList", QuestionApi.views(c.db,
                QuestionApi.questions(c.db, q -> Backend.has(c.user, "favQuestions", Backend.num(q, "questionId")))));
        JsonArray dialogues = new JsonArray();
        for (JsonObject d : c.db.list("dialogues")) {
            if (Backend.has(c.user, "favDialogues", Backend.num(d, "dialogueId"))) {
                dialogues.add(ExpertApi.question(c.db, d, c.user));
            }
        }
        out.add("expertQuestionList", dialogues);
        JsonArray posts = new JsonArray();
        for (JsonObject p : c.db.list("posts")) {
            if (Backend.has(c.user, "favPosts", Backend.num(p, "postId"))) {
                posts.add(PostApi.view(c.db, p, c.user));
            }
        }
        out.add("postList", posts);
        return ok(out);
    }

    /** The objects of a collection whose id is in the user's set, with isFav 1. */
    private static JsonArray marked(Backend db, String name, String idKey, JsonObject user, String set) {
        JsonArray out = new JsonArray();
        for (JsonObject o : db.list(name)) {
            if (Backend.has(user, set, Backend.num(o, idKey))) {
                JsonObject v = o.deepCopy();
                v.addProperty("isFav", 1);
                out.add(v);
            }
        }
        return out;
    }

    /** The dialogue's id, title, desc and time, and one of its 0/1 flags. */
    private static JsonObject dialogue(JsonObject d, String flag) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"dialogueId", "title", "desc", "time"}) {
            v.add(k, d.get(k));
        }
        v.addProperty(flag, Backend.num(d, flag));
        return v;
    }

    /** The caller's footprints of one type, newest first, each with the visited object (null when deleted). */
    private static Router.Reply footprints(Router.Call c) {
        String type = c.param("type");
        JsonArray out = new JsonArray();
        c.db.list("footprints").stream()
                .filter(f -> Backend.num(f, "userId") == c.userId() && type.equals(Backend.str(f, "type")))
                .sorted(Comparator.comparing((JsonObject f) -> String.valueOf(Backend.str(f, "createTime"))).reversed())
                .forEach(f -> {
                    long target = Backend.num(f, "targetId");
                    JsonObject v = new JsonObject();
                    v.addProperty("type", type);
                    v.addProperty("targetId", target);
                    v.addProperty("createTime", Backend.str(f, "createTime"));
                    switch (type) {
                        case "question": v.add("question", c.db.byId("questions", "questionId", target)); break;
                        case "post": v.add("post", c.db.byId("posts", "postId", target)); break;
                        case "course": v.add("course", c.db.byId("courses", "courseId", target)); break;
                        case "goods": v.add("item", c.db.byId("goods", "itemId", target)); break;
                        default: break;
                    }
                    out.add(v);
                });
        return ok(out);
    }

    /** CoursePayLogs of what the caller has paid for: whole courses (paidCourses) and single videos (paidVideos, payType 1). */
    private static Router.Reply courseOrders(Router.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject course : c.db.list("courses")) {
            if (Backend.has(c.user, "paidCourses", Backend.num(course, "courseId"))) {
                out.add(payLog(course, null));
            }
        }
        for (JsonObject video : c.db.list("courseVideos")) {
            if (Backend.has(c.user, "paidVideos", Backend.num(video, "videoId"))) {
                out.add(payLog(c.db.byId("courses", "courseId", Backend.num(video, "courseId")), video));
            }
        }
        return ok(out);
    }

    private static JsonObject payLog(JsonObject course, JsonObject video) {
        JsonObject v = new JsonObject();
        v.addProperty("courseName", Backend.str(course, "title"));
        v.addProperty("courseCoverUrl", Backend.str(course, "coverUrl"));
        v.addProperty("itemName", Backend.str(video == null ? course : video, "title"));
        v.add("itemPrice", (video == null ? course : video).get("price"));
        v.addProperty("payType", video == null ? 0 : 1);
        return v;
    }

    /** TagBeans: every tag (of = null) or only the user's own, checked where the viewer has them. */
    private static JsonArray tags(Backend db, JsonObject of, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject t : db.list("tags")) {
            long id = Backend.num(t, "tagId");
            if (of == null || Backend.has(of, "tagIds", id)) {
                JsonObject o = new JsonObject();
                o.addProperty("tagId", id);
                o.addProperty("tagName", Backend.str(t, "tagName"));
                o.addProperty("checked", Backend.has(viewer, "tagIds", id));
                out.add(o);
            }
        }
        return out;
    }

    /** The user's points log (IntegralDetail: desc, integralNumber, surplus, createTime), newest first. */
    static List<JsonObject> integralLogs(Backend db, long userId) {
        List<JsonObject> logs = db.list("integralLogs").stream().filter(l -> Backend.num(l, "userId") == userId)
                .collect(Collectors.toList());
        java.util.Collections.reverse(logs);
        return logs.stream().sorted(Comparator.comparing((JsonObject l) -> String.valueOf(Backend.str(l, "createTime")))
                .reversed()).collect(Collectors.toList());
    }

    /** Adds points to the user and logs them (a negative number spends). */
    static void addPoints(Backend db, JsonObject user, long points, String desc) {
        long total = Backend.num(user, "integral") + points;
        user.addProperty("integral", total);
        JsonObject log = new JsonObject();
        log.addProperty("userId", Backend.num(user, "userId"));
        log.addProperty("desc", desc);
        log.addProperty("integralNumber", points);
        log.addProperty("surplus", total);
        log.addProperty("createTime", Backend.now());
        db.all("integralLogs").add(log);
    }
}
