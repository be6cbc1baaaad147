// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

import static backend.Router.Auth.LOGIN;
import static backend.Router.Auth.NONE;
import static backend.Router.Auth.OPTIONAL;
import static backend.Router.Reply.ok;

/**
 * Experts (an expert is the user of the same "userId", which the app uses as the expert id), their
 * classifies and followers, consultations ("dialogues") with their chat records ("messageRecords"),
 * a user's posts, and the WeChat sign-in: "wxCodes" {code: openid} stands for the WeChat server
 * that the real backend asks to exchange a code.
 */
final class ExpertApi {

    static void routes(Router r) {
        r.get("v1/expert/classifies", NONE, c -> ok(c.db.all("expertClassifies")));
        r.get("v1/expert/hotWord", NONE, c -> ok(c.db.all("expertHotWords")));
        r.post("v1/expert/expertByClassifyId", OPTIONAL,
                c -> experts(c, e -> String.valueOf(Backend.num(e, "classifyId")).equals(c.field("classifyId"))));
        r.post("v1/expert/search", OPTIONAL, c -> experts(c, e -> String.valueOf(
                Backend.str(c.db.userById(Backend.num(e, "userId")), "userName")).contains(keyword(c))));
        r.get("v1/expert/{expertId}", OPTIONAL, c -> ok(view(c.db, expert(c.db, c.id("expertId")), c.user)));
        r.get("v1/expert/questions/{expertId}", OPTIONAL, ExpertApi::questions);
        r.get("v1/expert/follow/{expertId}", LOGIN, c -> follow(c, true));
        r.get("v1/expert/cancelFollow/{expertId}", LOGIN, c -> follow(c, false));
        r.post("v1/expert/dialogue", LOGIN, ExpertApi::ask);
        r.get("v1/expert/consult/{dialogueId}", OPTIONAL, ExpertApi::consult);
        r.get("v1/expert/message/{dialogueId}", OPTIONAL, ExpertApi::records);
        r.get("v1/expert/consult/ready/{dialogueId}", LOGIN, ExpertApi::ready);
        r.get("v1/expert/consult/delete/{dialogueId}", LOGIN, ExpertApi::delete);
        r.post("v1/expert/consult/reply", LOGIN, ExpertApi::reply);
        r.post("v1/expert/consult/replyImage/{dialogueId}", LOGIN, ExpertApi::replyImage);
        r.get("v1/expert/fav/{dialogueId}", LOGIN,
                c -> ok(Backend.toggle(c.user, "favDialogues", Backend.num(dialogue(c, c.id("dialogueId")), "dialogueId"))));
        r.get("v1/post/my/{userId}", OPTIONAL, ExpertApi::userPosts);
        r.post("wxLogin", NONE, ExpertApi::wxLogin);
    }

    private static long longField(Router.Call c, String name) {
        try {
            return Long.parseLong(String.valueOf(c.field(name)));
        } catch (NumberFormatException e) {
            throw new Router.Fail("参数错误: " + name);
        }
    }

    private static String keyword(Router.Call c) {
        String k = c.field("userName");
        return k == null ? "" : k.trim();
    }

    private static JsonObject expert(Backend db, long userId) {
        JsonObject e = db.byId("experts", "userId", userId);
        if (e == null) {
            throw new Router.Fail("专家不存在");
        }
        return e;
    }

    private static long followers(Backend db, long expertId) {
        return db.list("users").stream().filter(u -> Backend.has(u, "followExperts", expertId)).count();
    }

    private static long consults(Backend db, long expertId) {
        return db.list("dialogues").stream().filter(d -> Backend.num(d, "expertId") == expertId).count();
    }

    /** The Expert bean: the stored profile with the user's name and avatar, counts and the viewer's follow. */
    static JsonObject view(Backend db, JsonObject e, JsonObject viewer) {
        long id = Backend.num(e, "userId");
        JsonObject u = db.userById(id);
        JsonObject v = e.deepCopy();
        v.addProperty("userName", Backend.str(u, "userName"));
        v.addProperty("avatar", Backend.str(u, "avatar"));
        v.addProperty("consultCount", consults(db, id));
        v.addProperty("isLike", Backend.has(viewer, "followExperts", id) ? 1 : 0);
        return v;
    }

    /** Body {sortType: ExpertSortType ordinal}: 0 as stored, 1 most consulted, 2 most followed first. */
    private static Router.Reply experts(Router.Call c, Predicate<JsonObject> filter) {
        String sort = c.field("sortType");
        ToLongFunction<JsonObject> key = "1".equals(sort) ? e -> -consults(c.db, Backend.num(e, "userId"))
                : "2".equals(sort) ? e -> -followers(c.db, Backend.num(e, "userId")) : e -> 0;
        JsonArray out = new JsonArray();
        c.db.list("experts").stream().filter(filter).sorted(Comparator.comparingLong(key))
                .forEach(e -> out.add(view(c.db, e, c.user)));
        return ok(out);
    }

    /** Follow adds the expert to the caller's followExperts, cancel takes it out. */
    private static Router.Reply follow(Router.Call c, boolean follow) {
        long id = Backend.num(expert(c.db, c.id("expertId")), "userId");
        if (Backend.has(c.user, "followExperts", id) != follow) {
            Backend.toggle(c.user, "followExperts", id);
        }
        JsonObject out = new JsonObject();
        out.addProperty("isLike", follow ? 1 : 0);
        return new Router.Reply(200, follow ? "关注成功" : "取消关注成功", out);
    }

    /** A dialogue; a hidden one (isHide 1) only for its asker and its expert. */
    private static JsonObject dialogue(Router.Call c, long id) {
        JsonObject d = c.db.byId("dialogues", "dialogueId", id);
        if (d == null) {
            throw new Router.Fail("咨询不存在或已删除");
        }
        if (Backend.num(d, "isHide") == 1 && !party(c, d)) {
            throw new Router.Fail("该咨询仅提问者和专家可见");
        }
        return d;
    }

    private static boolean party(Router.Call c, JsonObject d) {
        return c.user != null && (c.userId() == Backend.num(d, "userId") || c.userId() == Backend.num(d, "expertId"));
    }

    /** The ExpertQuestion bean of a dialogue. */
    static JsonObject question(Backend db, JsonObject d, JsonObject viewer) {
        JsonObject asker = db.userById(Backend.num(d, "userId"));
        JsonObject expert = db.userById(Backend.num(d, "expertId"));
        JsonObject v = new JsonObject();
        for (String k : new String[]{"dialogueId", "title", "desc", "time"}) {
            v.add(k, d.get(k));
        }
        v.addProperty("isOpen", Backend.num(d, "isOpen"));
        v.addProperty("isFav", Backend.has(viewer, "favDialogues", Backend.num(d, "dialogueId")) ? 1 : 0);
        v.addProperty("fromUserId", Backend.num(d, "userId"));
        v.addProperty("fromUserName", Backend.str(asker, "userName"));
        v.addProperty("fromUserCover", Backend.str(asker, "avatar"));
        v.addProperty("expertName", Backend.str(expert, "userName"));
        v.addProperty("expertAvatar", Backend.str(expert, "avatar"));
        return v;
    }

    /** The expert's dialogues that are not hidden, newest first. */
    private static Router.Reply questions(Router.Call c) {
        long id = Backend.num(expert(c.db, c.id("expertId")), "userId");
        JsonArray out = new JsonArray();
        c.db.list("dialogues").stream()
                .filter(d -> Backend.num(d, "expertId") == id && Backend.num(d, "isHide") == 0)
                .sorted(Comparator.comparing((JsonObject d) -> String.valueOf(Backend.str(d, "time"))).reversed())
                .forEach(d -> out.add(question(c.db, d, c.user)));
        return ok(out);
    }

    /** AskDetail {expertId, title, desc, isHide, isOpen}: a new dialogue; answers its id. */
    private static Router.Reply ask(Router.Call c) {
        long expertId = Backend.num(expert(c.db, longField(c, "expertId")), "userId");
        String title = c.field("title");
        String desc = c.field("desc");
        if (title == null || title.trim().isEmpty() || desc == null || desc.trim().isEmpty()) {
            throw new Router.Fail("标题或者问题描述不能为空！");
        }
        long id = c.db.nextId("dialogues", "dialogueId");
        JsonObject d = new JsonObject();
        d.addProperty("dialogueId", id);
        d.addProperty("userId", c.userId());
        d.addProperty("expertId", expertId);
        d.addProperty("title", title);
        d.addProperty("desc", desc);
        d.addProperty("time", Backend.now());
        d.addProperty("isHide", "1".equals(c.field("isHide")) ? 1 : 0);
        d.addProperty("isOpen", "0".equals(c.field("isOpen")) ? 0 : 1);
        c.db.all("dialogues").add(d);
        return new Router.Reply(200, "提交成功", id);
    }

    /** ConsultInfo: the expert and the question of a dialogue. */
    private static Router.Reply consult(Router.Call c) {
        JsonObject d = dialogue(c, c.id("dialogueId"));
        JsonObject out = new JsonObject();
        out.add("expert", view(c.db, expert(c.db, Backend.num(d, "expertId")), c.user));
        out.add("expertQuestion", question(c.db, d, c.user));
        return ok(out);
    }

    /** The asker's own dialogue, for marking it read or deleting it. */
    private static JsonObject asked(Router.Call c) {
        JsonObject d = dialogue(c, c.id("dialogueId"));
        if (Backend.num(d, "userId") != c.userId()) {
            throw new Router.Fail("只能操作自己的咨询");
        }
        return d;
    }

    /** The asker has read the expert's replies (isRead 0 after each one). */
    private static Router.Reply ready(Router.Call c) {
        JsonObject d = asked(c);
        d.addProperty("isRead", 1);
        JsonObject out = new JsonObject();
        out.addProperty("dialogueId", Backend.num(d, "dialogueId"));
        out.addProperty("isRead", 1);
        return ok(out);
    }

    /** The asker deletes a dialogue with its records and the consult messages about them. */
    private static Router.Reply delete(Router.Call c) {
        long id = Backend.num(asked(c), "dialogueId");
        List<Long> records = c.db.list("messageRecords").stream().filter(m -> Backend.num(m, "dialogueId") == id)
                .map(m -> Backend.num(m, "recordId")).collect(Collectors.toList());
        Backend.removeIf(c.db.all("dialogues"), d -> Backend.num(d, "dialogueId") == id);
        Backend.removeIf(c.db.all("messageRecords"), m -> Backend.num(m, "dialogueId") == id);
        Backend.removeIf(c.db.all("messages"), m -> "expert".equals(Backend.str(m, "kind"))
                && records.contains(Backend.num(m, "recordId")));
        for (JsonObject u : c.db.list("users")) {
            if (Backend.has(u, "favDialogues", id)) {
                Backend.toggle(u, "favDialogues", id);
            }
        }
        return Router.Reply.done("删除成功");
    }

    /** A MessageRecord: fromType 2 for the expert's records, 1 for the asker's; yzUser is the sender. */
    static JsonObject record(Backend db, JsonObject m) {
        JsonObject d = db.byId("dialogues", "dialogueId", Backend.num(m, "dialogueId"));
        JsonObject from = db.userById(Backend.num(m, "fromUserId"));
        JsonObject v = new JsonObject();
        v.addProperty("fromType", Backend.num(m, "fromUserId") == Backend.num(d, "expertId") ? 2 : 1);
        for (String k : new String[]{"dialogueId", "msgType", "content", "time"}) {
            v.add(k, m.get(k));
        }
        JsonObject u = new JsonObject();
        u.addProperty("userId", Backend.num(from, "userId"));
        u.addProperty("userName", Backend.str(from, "userName"));
        u.addProperty("avatar", Backend.str(from, "avatar"));
        v.add("yzUser", u);
        return v;
    }

    /** The records of a dialogue in the order they were written. */
    private static Router.Reply records(Router.Call c) {
        long id = Backend.num(dialogue(c, c.id("dialogueId")), "dialogueId");
        return ok(Backend.array(c.db.list("messageRecords").stream()
                .filter(m -> Backend.num(m, "dialogueId") == id)
                .sorted(Comparator.comparingLong(m -> Backend.num(m, "recordId")))
                .map(m -> record(c.db, m)).collect(Collectors.toList())));
    }

    /** Body {dialogueId, content}: a text record. */
    private static Router.Reply reply(Router.Call c) {
        String content = c.field("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Router.Fail("评论内容不能为空！");
        }
        return addRecord(c, dialogue(c, longField(c, "dialogueId")), 0, content);
    }

    /** Multipart part "imageFile": an image record whose content is the kept file's URL. */
    private static Router.Reply replyImage(Router.Call c) {
        Router.Part image = c.parts.get("imageFile");
        if (image == null || image.filename == null || image.bytes.length == 0) {
            throw new Router.Fail("请选择图片");
        }
        JsonObject d = dialogue(c, c.id("dialogueId"));
        return addRecord(c, d, 1, c.db.saveUpload(image));
    }

    /** The asker or the expert adds a record; an expert's record is a consult message to the asker. */
    private static Router.Reply addRecord(Router.Call c, JsonObject d, long msgType, String content) {
        if (!party(c, d)) {
            throw new Router.Fail("只有提问者和专家可以回复");
        }
        long id = c.db.nextId("messageRecords", "recordId");
        JsonObject m = new JsonObject();
        m.addProperty("recordId", id);
        m.addProperty("dialogueId", Backend.num(d, "dialogueId"));
        m.addProperty("fromUserId", c.userId());
        m.addProperty("msgType", msgType);
        m.addProperty("content", content);
        m.addProperty("time", Backend.now());
        c.db.all("messageRecords").add(m);
        if (c.userId() == Backend.num(d, "expertId")) {
            d.addProperty("isRead", 0);
            JsonObject msg = new JsonObject();
            msg.addProperty("messageId", c.db.nextId("messages", "messageId"));
            msg.addProperty("userId", Backend.num(d, "userId"));
            msg.addProperty("kind", "expert");
            msg.addProperty("isReady", 0);
            msg.addProperty("recordId", id);
            c.db.all("messages").add(msg);
        }
        JsonObject out = new JsonObject();
        out.addProperty("recordId", id);
        return new Router.Reply(200, "回复成功", out);
    }

    /** A user's posts, newest first, as the Post bean. */
    private static Router.Reply userPosts(Router.Call c) {
        long id = c.id("userId");
        JsonArray out = new JsonArray();
        PostApi.newest(c.db, p -> Backend.num(p, "createId") == id).forEach(p -> out.add(PostApi.view(c.db, p, c.user)));
        return ok(out);
    }

    /**
     * Body {code}: WeChat's code (usable once) for the openid; answers {token, openid} when a user has
     * bound that openid, else {openid} for the phone binding.
     */
    private static Router.Reply wxLogin(Router.Call c) {
        JsonObject codes = c.db.one("wxCodes");
        String code = c.field("code");
        if (codes == null || code == null || !codes.has(code)) {
            throw new Router.Fail("微信授权失败，请重试");
        }
        String openid = codes.remove(code).getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("openid", openid);
        for (JsonObject u : c.db.list("users")) {
            if (openid.equals(Backend.str(u, "openId"))) {
                out.addProperty("token", c.db.newToken(Backend.num(u, "userId")));
            }
        }
        return ok(out);
    }
}
