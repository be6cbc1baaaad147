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
import static backend.Router.Auth.OPTIONAL;
import static backend.Router.Reply.ok;

/**
 * Q&A: classifies, questions by classify, the detail (with its courses, shop goods and related
 * questions), comments with replies and likes, like and favourite, hot words and question search.
 * A question's author is the expert user its "expertId" names.
 */
final class QuestionApi {

    static void routes(Router r) {
        r.get("v1/question/classifyList", NONE, c -> ok(c.db.all("questionClassifies")));
        r.get("v1/question/listByClassify/{classifyId}/{pageIndex}/{pageSize}", NONE, QuestionApi::listByClassify);
        r.get("v1/question/{questionId}", OPTIONAL, QuestionApi::info);
        r.get("v1/question/comment/{questionId}", OPTIONAL,
                c -> ok(comments(c.db, question(c.db, c.id("questionId")), 0, c.user)));
        r.post("v1/question/addComment", LOGIN, QuestionApi::addComment);
        r.get("v1/question/commentLike/{commentId}", LOGIN, QuestionApi::commentLike);
        r.get("v1/question/comment/delete/{commentId}", LOGIN, QuestionApi::deleteComment);
        r.get("v1/question/like/{questionId}", LOGIN,
                c -> ok(Backend.toggle(c.user, "likeQuestions", question(c.db, c.id("questionId")))));
        r.get("v1/question/fav/{questionId}", LOGIN,
                c -> ok(Backend.toggle(c.user, "favQuestions", question(c.db, c.id("questionId")))));
        r.get("v1/question/hotWord", NONE, QuestionApi::hotWords);
        r.get("v1/question/search/{keyword}", NONE, QuestionApi::search);
    }

    /** The id of the question, or a refusal when there is none. */
    private static long question(Backend db, long id) {
        if (db.byId("questions", "questionId", id) == null) {
            throw new Router.Fail("问题不存在！");
        }
        return id;
    }

    /** The questions that pass the filter, newest first. */
    static List<JsonObject> questions(Backend db, Predicate<JsonObject> filter) {
        return db.list("questions").stream().filter(filter)
                .sorted(Comparator.comparing((JsonObject q) -> String.valueOf(Backend.str(q, "publicTime"))).reversed())
                .collect(Collectors.toList());
    }

    /** A Question as the lists show it: its expert, tags and counts. */
    static JsonObject view(Backend db, JsonObject q) {
        long id = Backend.num(q, "questionId");
        JsonObject expert = db.userById(Backend.num(q, "expertId"));
        JsonObject v = new JsonObject();
        for (String k : new String[]{"questionId", "title", "content", "questionType", "questionImg", "audioUrl",
                "hlsUrl", "publicTime"}) {
            v.add(k, q.get(k));
        }
        v.addProperty("lookCount", Backend.num(q, "lookCount"));
        v.addProperty("shareCount", Backend.num(q, "shareCount"));
        v.addProperty("expertName", Backend.str(expert, "userName"));
        v.addProperty("expertAvatar", Backend.str(expert, "avatar"));
        v.addProperty("commentCount", db.list("questionComments").stream()
                .filter(cm -> Backend.num(cm, "questionId") == id).count());
        v.addProperty("collectCount", db.list("users").stream().filter(u -> Backend.has(u, "favQuestions", id)).count());
        JsonArray tags = new JsonArray();
        for (JsonObject t : db.list("tags")) {
            if (Backend.has(q, "tagIds", Backend.num(t, "tagId"))) {
                tags.add(t);
            }
        }
        v.add("questionTags", tags);
        return v;
    }

    static JsonArray views(Backend db, List<JsonObject> questions) {
        return Backend.array(questions.stream().map(q -> view(db, q)).collect(Collectors.toList()));
    }

    private static Router.Reply listByClassify(Router.Call c) {
        String classify = c.param("classifyId");
        List<JsonObject> all = questions(c.db, q -> classify.equals(String.valueOf(Backend.num(q, "classifyId"))));
        return ok(views(c.db, Backend.page(all, c.num("pageIndex", 1), c.num("pageSize", 20))));
    }

    /**
     * QuestionInfo: the question counts one more read; its expert as author, the viewer's favourite,
     * its courses, its shop goods (?isBBC=true) and up to three more of its classify.
     */
    private static Router.Reply info(Router.Call c) {
        long id = question(c.db, c.id("questionId"));
        JsonObject q = c.db.byId("questions", "questionId", id);
        q.addProperty("lookCount", Backend.num(q, "lookCount") + 1);
        JsonObject expert = c.db.userById(Backend.num(q, "expertId"));
        JsonObject v = new JsonObject();
        for (String k : new String[]{"title", "content", "questionType", "questionImg", "audioUrl", "hlsUrl", "publicTime"}) {
            v.add(k, q.get(k));
        }
        v.addProperty("userName", Backend.str(expert, "userName"));
        v.addProperty("userCover", Backend.str(expert, "avatar"));
        v.addProperty("isFav", Backend.has(c.user, "favQuestions", id) ? 1 : 0);
        v.add("courseList", linked(c.db, q, "courseIds", "courses", "courseId"));
        v.add("goodsItemList", "true".equals(c.query.get("isBBC"))
                ? linked(c.db, q, "goodsIds", "bbcGoods", "goods_id") : new JsonArray());
        long classify = Backend.num(q, "classifyId");
        v.add("recommendQuestions", views(c.db, questions(c.db, o -> Backend.num(o, "classifyId") == classify
                && Backend.num(o, "questionId") != id).stream().limit(3).collect(Collectors.toList())));
        if (c.user != null) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", c.userId());
            f.addProperty("type", "question");
            f.addProperty("targetId", id);
            f.addProperty("createTime", Backend.now());
            c.db.all("footprints").add(f);
        }
        return ok(v);
    }

    /** The items of a collection whose id is in the question's id list (ids compared as text). */
    private static JsonArray linked(Backend db, JsonObject q, String ids, String collection, String idKey) {
        JsonArray out = new JsonArray();
        if (!q.has(ids)) {
            return out;
        }
        for (JsonElement id : q.getAsJsonArray(ids)) {
            for (JsonObject item : db.list(collection)) {
                if (id.getAsString().equals(Backend.str(item, idKey))) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    /** The comments of a question under parentId (0 = top level), each with its replies as children. */
    private static JsonArray comments(Backend db, long questionId, long parentId, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject cm : db.list("questionComments")) {
            if (Backend.num(cm, "questionId") != questionId || Backend.num(cm, "parentId") != parentId) {
                continue;
            }
            long id = Backend.num(cm, "commentId");
            JsonObject author = db.userById(Backend.num(cm, "userId"));
            JsonObject v = new JsonObject();
            for (String k : new String[]{"commentId", "userId", "content", "time", "likeCount"}) {
                v.add(k, cm.get(k));
            }
            v.addProperty("userName", Backend.str(author, "userName"));
            v.addProperty("userAvatar", Backend.str(author, "avatar"));
            v.addProperty("isLike", Backend.has(viewer, "likeQuestionComments", id) ? 1 : 0);
            v.add("children", comments(db, questionId, id, viewer));
            out.add(v);
        }
        return out;
    }

    /** Body QuestionComment {postId (the question), parentId, content}: adds the caller's comment. */
    private static Router.Reply addComment(Router.Call c) {
        String content = c.field("content");
        String questionId = c.field("postId");
        if (content == null || content.trim().isEmpty()) {
            throw new Router.Fail("评论内容不能为空");
        }
        if (questionId == null) {
            throw new Router.Fail("参数错误: postId");
        }
        long qid = question(c.db, Long.parseLong(questionId));
        String parent = c.field("parentId");
        long parentId = parent == null ? 0 : Long.parseLong(parent);
        JsonObject p = c.db.byId("questionComments", "commentId", parentId);
        if (parentId != 0 && (p == null || Backend.num(p, "questionId") != qid)) {
            throw new Router.Fail("评论不存在或已删除");
        }
        JsonObject cm = new JsonObject();
        cm.addProperty("commentId", c.db.nextId("questionComments", "commentId"));
        cm.addProperty("questionId", qid);
        cm.addProperty("parentId", parentId);
        cm.addProperty("content", content);
        cm.addProperty("userId", c.userId());
        cm.addProperty("time", Backend.now());
        cm.addProperty("likeCount", 0);
        c.db.all("questionComments").add(cm);
        return new Router.Reply(200, "评论成功", cm);
    }

    private static JsonObject comment(Backend db, long id) {
        JsonObject cm = db.byId("questionComments", "commentId", id);
        if (cm == null) {
            throw new Router.Fail("评论不存在或已删除");
        }
        return cm;
    }

    /** Flips the caller's like of a comment; answers the new state (1 liked, 0 not). */
    private static Router.Reply commentLike(Router.Call c) {
        JsonObject cm = comment(c.db, c.id("commentId"));
        int liked = Backend.toggle(c.user, "likeQuestionComments", c.id("commentId"));
        cm.addProperty("likeCount", Math.max(0, Backend.num(cm, "likeCount") + (liked == 1 ? 1 : -1)));
        return ok(liked);
    }

    /** The author deletes a comment with its replies; answers no data. */
    private static Router.Reply deleteComment(Router.Call c) {
        JsonObject cm = comment(c.db, c.id("commentId"));
        if (Backend.num(cm, "userId") != c.userId()) {
            throw new Router.Fail("只能删除自己的评论");
        }
        PostApi.removeComment(c.db, "questionComments", c.id("commentId"));
        return Router.Reply.done("删除成功");
    }

    /** The ten words searched most ("hotWords": {word, count}; every search counts its word). */
    private static Router.Reply hotWords(Router.Call c) {
        JsonArray out = new JsonArray();
        c.db.list("hotWords").stream()
                .sorted(Comparator.comparingLong((JsonObject w) -> Backend.num(w, "count")).reversed())
                .limit(10).forEach(w -> out.add(Backend.str(w, "word")));
        return ok(out);
    }

    /** Counts one more search of the word. */
    static void searched(Backend db, String word) {
        for (JsonObject w : db.list("hotWords")) {
            if (word.equals(Backend.str(w, "word"))) {
                w.addProperty("count", Backend.num(w, "count") + 1);
                return;
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("word", word);
        w.addProperty("count", 1);
        db.all("hotWords").add(w);
    }

    static boolean matches(JsonObject o, String word, String... keys) {
        for (String k : keys) {
            String v = Backend.str(o, k);
            if (v != null && v.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** SearchResultBean: the questions whose title or text holds the word, videos (type 2) and articles apart. */
    private static Router.Reply search(Router.Call c) {
        String word = c.param("keyword").trim();
        searched(c.db, word);
        List<JsonObject> found = questions(c.db, q -> matches(q, word, "title", "content"));
        JsonObject out = new JsonObject();
        out.add("videos", views(c.db, found.stream().filter(q -> Backend.num(q, "questionType") == 2)
                .collect(Collectors.toList())));
        out.add("articles", views(c.db, found.stream().filter(q -> Backend.num(q, "questionType") != 2)
                .collect(Collectors.toList())));
        return ok(out);
    }
}
