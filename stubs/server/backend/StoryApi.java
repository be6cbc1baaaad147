// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonArray;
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
 * Stories: the story square (classifies, recommended, followed, by classify), story accounts and their
 * contents, likes, follows, comments, and applying for an account. A user's sets: followStories,
 * likeStories, likeStoryComments.
 */
final class StoryApi {

    static void routes(Router r) {
        r.get("v1/stories/classifyList", NONE, c -> ok(c.db.all("storyClassifies")));
        r.get("v1/stories/content/recommend/{pageIndex}/{pageSize}", OPTIONAL,
                c -> contents(c, s -> Backend.num(s, "recommend") == 1));
        r.get("v1/stories/content/follow/{pageIndex}/{pageSize}", LOGIN,
                c -> contents(c, s -> Backend.has(c.user, "followStories", Backend.num(s, "storiesId"))));
        r.get("v1/stories/listByClassify/{classifyId}/{pageIndex}/{pageSize}", OPTIONAL,
                c -> contents(c, s -> c.param("classifyId").equals(String.valueOf(Backend.num(s, "classifyId")))));
        r.get("v1/stories/{storiesId}/{pageIndex}/{pageSize}", OPTIONAL,
                c -> contents(c, s -> Backend.num(s, "storiesId") == c.id("storiesId")));
        r.get("v1/stories/content/{contentId}", OPTIONAL, c -> ok(content(c.db, find(c.db, "storyContents",
                "contentId", c.id("contentId")), c.user)));
        r.get("v1/stories/{storiesId}", OPTIONAL, StoryApi::account);
        r.get("v1/stories/all", OPTIONAL, c -> ok(Backend.array(c.db.list("storiesAccounts").stream()
                .map(a -> accountVo(a, c.user)).collect(Collectors.toList()))));
        r.get("v1/stories/like/{contentId}", LOGIN, c -> ok(Backend.toggle(c.user, "likeStories",
                Backend.num(find(c.db, "storyContents", "contentId", c.id("contentId")), "contentId"))));
        r.get("v1/stories/follow/{storiesId}", LOGIN, StoryApi::follow);
        r.get("v1/stories/comment/{contentId}", OPTIONAL, c -> ok(comments(c.db, Backend.num(find(c.db,
                "storyContents", "contentId", c.id("contentId")), "contentId"), 0, c.user)));
        r.post("stories/comment/addStoryComment", LOGIN, StoryApi::addComment);
        r.get("v1/stories/commentLike/{commentId}", LOGIN, StoryApi::commentLike);
        r.get("v1/stories/comment/delete/{commentId}", LOGIN, StoryApi::deleteComment);
        r.get("v1/stories/apply/status", LOGIN, StoryApi::applyStatus);
        r.post("v1/stories/applyStory", LOGIN, StoryApi::apply);
    }

    private static JsonObject find(Backend db, String name, String idKey, long id) {
        JsonObject o = db.byId(name, idKey, id);
        if (o == null) {
            throw new Router.Fail("内容不存在或已删除");
        }
        return o;
    }

    /** 1 following, 0 not, -1 the viewer's own account (no follow button). */
    private static int followState(JsonObject account, JsonObject viewer) {
        if (viewer != null && Backend.num(viewer, "userId") == Backend.num(account, "userId")) {
            return -1;
        }
        return Backend.has(viewer, "followStories", Backend.num(account, "storiesId")) ? 1 : 0;
    }

    /** One page of the contents that pass the filter, newest first. */
    private static Router.Reply contents(Router.Call c, Predicate<JsonObject> filter) {
        List<JsonObject> all = c.db.list("storyContents").stream().filter(filter)
                .sorted(Comparator.comparing((JsonObject s) -> String.valueOf(Backend.str(s, "createTime")))
                        .thenComparingLong(s -> Backend.num(s, "contentId")).reversed())
                .collect(Collectors.toList());
        JsonArray out = new JsonArray();
        for (JsonObject s : Backend.page(all, c.num("pageIndex", 1), c.num("pageSize", 10))) {
            out.add(content(c.db, s, c.user));
        }
        return ok(out);
    }

    /** A StoriesContent as the viewer sees it: its account's name, own like and follow state. */
    private static JsonObject content(Backend db, JsonObject s, JsonObject viewer) {
        JsonObject account = find(db, "storiesAccounts", "storiesId", Backend.num(s, "storiesId"));
        JsonObject v = new JsonObject();
        for (String k : new String[]{"contentId", "contentType", "storiesId", "title", "pictures", "videos", "createTime"}) {
            v.add(k, s.get(k));
        }
        v.add("storiesName", account.get("name"));
        v.addProperty("isLike", Backend.has(viewer, "likeStories", Backend.num(s, "contentId")) ? 1 : 0);
        v.addProperty("isFollow", followState(account, viewer));
        return v;
    }

    /** StoriesAccount: the account's page with its follower and content counts. */
    private static Router.Reply account(Router.Call c) {
        JsonObject a = find(c.db, "storiesAccounts", "storiesId", c.id("storiesId"));
        long id = Backend.num(a, "storiesId");
        JsonObject v = new JsonObject();
        for (String k : new String[]{"name", "avatar", "bannerImg", "introduce"}) {
            v.add(k, a.get(k));
        }
        v.addProperty("followCount", c.db.list("users").stream().filter(u -> Backend.has(u, "followStories", id)).count());
        v.addProperty("publishCount", c.db.list("storyContents").stream().filter(s -> Backend.num(s, "storiesId") == id).count());
        v.addProperty("isFollow", followState(a, c.user));
        return ok(v);
    }

    private static JsonObject accountVo(JsonObject a, JsonObject viewer) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"storiesId", "name", "avatar", "company"}) {
            v.add(k, a.get(k));
        }
        v.addProperty("isFollow", followState(a, viewer));
        return v;
    }

    /** Flips the caller's follow of an account; answers the new state (1 following, 0 not). */
    private static Router.Reply follow(Router.Call c) {
        JsonObject a = find(c.db, "storiesAccounts", "storiesId", c.id("storiesId"));
        if (followState(a, c.user) == -1) {
            throw new Router.Fail("不能关注自己的故事号");
        }
        return ok(Backend.toggle(c.user, "followStories", Backend.num(a, "storiesId")));
    }

    /** The StoriesComments of a content under parentId (0 = top level), each with its replies as children. */
    private static JsonArray comments(Backend db, long contentId, long parentId, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject cm : db.list("storyComments")) {
            if (Backend.num(cm, "contentId") != contentId || Backend.num(cm, "parentId") != parentId) {
                continue;
            }
            long id = Backend.num(cm, "commentId");
            JsonObject author = db.userById(Backend.num(cm, "userId"));
            JsonObject v = new JsonObject();
            v.addProperty("commentId", id);
            v.addProperty("contentId", contentId);
            v.addProperty("parentId", parentId);
            v.addProperty("commentUserId", Backend.num(cm, "userId"));
            v.addProperty("commentUserName", Backend.str(author, "userName"));
            v.addProperty("commentUserAvatar", Backend.str(author, "avatar"));
            v.addProperty("commentContent", Backend.str(cm, "content"));
            v.addProperty("createTime", Backend.str(cm, "createTime"));
            v.addProperty("zanCount", Backend.num(cm, "zanCount"));
            v.addProperty("isLike", Backend.has(viewer, "likeStoryComments", id) ? 1 : 0);
            v.add("children", comments(db, contentId, id, viewer));
            out.add(v);
        }
        return out;
    }

    /** Body StoriesComment {contentId, commentContent, parentId}: adds the caller's comment; answers it. */
    private static Router.Reply addComment(Router.Call c) {
        String text = c.field("commentContent");
        if (text == null || text.isEmpty()) {
            throw new Router.Fail("评论内容不能为空");
        }
        JsonObject s = find(c.db, "storyContents", "contentId", Long.parseLong(String.valueOf(c.field("contentId"))));
        long parentId = c.field("parentId") == null ? 0 : Long.parseLong(c.field("parentId"));
        if (parentId != 0) {
            find(c.db, "storyComments", "commentId", parentId);
        }
        JsonObject cm = new JsonObject();
        cm.addProperty("commentId", c.db.nextId("storyComments", "commentId"));
        cm.add("contentId", s.get("contentId"));
        cm.addProperty("parentId", parentId);
        cm.addProperty("userId", c.userId());
        cm.addProperty("content", text);
        cm.addProperty("createTime", Backend.now());
        cm.addProperty("zanCount", 0);
        c.db.all("storyComments").add(cm);
        return new Router.Reply(200, "评论成功", cm.deepCopy());
    }

    /** Flips the caller's like of a comment; answers the new state. */
    private static Router.Reply commentLike(Router.Call c) {
        JsonObject cm = find(c.db, "storyComments", "commentId", c.id("commentId"));
        int liked = Backend.toggle(c.user, "likeStoryComments", c.id("commentId"));
        cm.addProperty("zanCount", Math.max(0, Backend.num(cm, "zanCount") + (liked == 1 ? 1 : -1)));
        return ok(liked);
    }

    /** The author deletes a comment with its replies; answers no data. */
    private static Router.Reply deleteComment(Router.Call c) {
        JsonObject cm = find(c.db, "storyComments", "commentId", c.id("commentId"));
        if (Backend.num(cm, "userId") != c.userId()) {
            throw new Router.Fail("只能删除自己的评论");
        }
        PostApi.removeComment(c.db, "storyComments", c.id("commentId"));
        return Router.Reply.done("删除成功");
    }

    /** The caller's latest application, or null. */
    private static JsonObject lastApply(Router.Call c) {
        JsonObject last = null;
        for (JsonObject a : c.db.list("storyApplies")) {
            if (Backend.num(a, "userId") == c.userId()) {
                last = a;
            }
        }
        return last;
    }

    /** ApplyStatusVo of the caller's latest application: 0 none, 1 under review, 2 approved, 3 refused. */
    private static Router.Reply applyStatus(Router.Call c) {
        JsonObject a = lastApply(c);
        long status = Backend.num(a, "status");
        JsonObject v = new JsonObject();
        v.addProperty("status", status);
        v.addProperty("message", status == 1 ? "您的入驻申请正在审核中，请耐心等待"
                : status == 2 ? "入驻成功，请在电脑上打开管理后台发布内容"
                : status == 3 ? "申请未通过：" + Backend.str(a, "reason") : "未申请");
        v.add("url", a == null ? null : a.get("url"));
        return ok(v);
    }

    /** Multipart {account, company, mobile, companyAddress, companyContacts, business, idcardFront, idcardBack}. */
    private static Router.Reply apply(Router.Call c) {
        JsonObject last = lastApply(c);
        if (last != null && (Backend.num(last, "status") == 1 || Backend.num(last, "status") == 2)) {
            throw new Router.Fail("已提交过申请，请勿重复提交");
        }
        JsonObject a = new JsonObject();
        a.addProperty("applyId", c.db.nextId("storyApplies", "applyId"));
        a.addProperty("userId", c.userId());
        a.addProperty("status", 1);
        for (String k : new String[]{"account", "company", "mobile", "companyAddress", "companyContacts"}) {
            if (c.field(k) == null || c.field(k).isEmpty()) {
                throw new Router.Fail("请填写完整的入驻资料");
            }
            a.addProperty(k, c.field(k));
        }
        for (String k : new String[]{"business", "idcardFront", "idcardBack"}) {
            Router.Part p = c.parts.get(k);
            if (p == null || p.filename == null) {
                throw new Router.Fail("请上传证件照片");
            }
            a.addProperty(k, c.db.saveUpload(p));
        }
        a.addProperty("createTime", Backend.now());
        c.db.all("storyApplies").add(a);
        return Router.Reply.done("提交成功");
    }
}
