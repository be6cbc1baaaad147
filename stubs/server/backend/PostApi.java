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

/** The community: post classifies, post lists and detail, publishing, likes, favourites, follows, comments, deleting. */
final class PostApi {

    static void routes(Router r) {
        r.get("v2/post/classifyList", NONE, c -> ok(c.db.all("postClassifies")));
        r.get("v1/post/new/{pageIndex}/{pageSize}", OPTIONAL, c -> posts(c, p -> true));
        r.get("v1/post/follow/{pageIndex}/{pageSize}", LOGIN,
                c -> posts(c, p -> Backend.has(c.user, "follows", Backend.num(p, "createId"))));
        r.get("v2/post/listByClassify/{classifyId}/{pageIndex}/{pageSize}", OPTIONAL,
                c -> posts(c, p -> c.param("classifyId").equals(String.valueOf(Backend.num(p, "classifyId")))));
        r.get("v1/post/like/{postId}", LOGIN, PostApi::like);
        r.get("v1/user/like/{userId}", LOGIN, PostApi::follow);
        r.get("v1/post/delete/{postId}", LOGIN, PostApi::delete);
        r.post("v1/post/addComment", LOGIN, PostApi::addComment);
        r.get("v1/post/comment/delete/{commentId}", LOGIN, PostApi::deleteComment);
        r.get("v1/post/ads", NONE, PostApi::ads);
        r.get("v1/post/{postId}", OPTIONAL, c -> ok(view(c.db, post(c.db, c.id("postId")), c.user)));
        r.get("v1/post/comment/{postId}", OPTIONAL,
                c -> ok(comments(c.db, post(c.db, c.id("postId")).get("postId").getAsLong(), 0, c.user)));
        r.get("v1/post/fav/{postId}", LOGIN,
                c -> ok(Backend.toggle(c.user, "favPosts", post(c.db, c.id("postId")).get("postId").getAsLong())));
        r.get("v1/post/commentLike/{commentId}", LOGIN, PostApi::commentLike);
        r.post("v2/post/add", LOGIN, PostApi::add);
        r.get("v1/user/detail/{userId}", OPTIONAL, PostApi::userCard);
    }

    /** PostAds: the goods that "postAds" names, with their station's name. */
    private static Router.Reply ads(Router.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject a : c.db.list("postAds")) {
            JsonObject g = c.db.byId("goods", "itemId", Backend.num(a, "itemId"));
            if (g != null) {
                JsonObject v = new JsonObject();
                for (String k : new String[]{"itemId", "name", "cover", "price", "unitStr"}) {
                    v.add(k, g.get(k));
                }
                v.addProperty("stationName", Backend.str(c.db.byId("stations", "stationId", Backend.num(g, "stationId")), "name"));
                out.add(v);
            }
        }
        return ok(out);
    }

    /** UserInfo of another user as their home page shows it: id, name and avatar. */
    private static Router.Reply userCard(Router.Call c) {
        JsonObject u = c.db.userById(c.id("userId"));
        if (u == null) {
            throw new Router.Fail("用户不存在");
        }
        JsonObject v = new JsonObject();
        for (String k : new String[]{"userId", "userName", "avatar"}) {
            v.add(k, u.get(k));
        }
        return ok(v);
    }

    /** The posts that pass the filter, newest first. */
    static List<JsonObject> newest(Backend db, Predicate<JsonObject> filter) {
        return db.list("posts").stream().filter(filter)
                .sorted(Comparator.comparing((JsonObject p) -> String.valueOf(Backend.str(p, "createTime")))
                        .thenComparingLong(p -> Backend.num(p, "postId")).reversed())
                .collect(Collectors.toList());
    }

    /** One page of the posts that pass the filter, newest first. */
    private static Router.Reply posts(Router.Call c, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonObject p : Backend.page(newest(c.db, filter), c.num("pageIndex", 1), c.num("pageSize", 10))) {
            out.add(view(c.db, p, c.user));
        }
        return ok(out);
    }

    /** A Post as the viewer (null when anonymous) sees it: author, counts, own like/fav/follow state. */
    static JsonObject view(Backend db, JsonObject p, JsonObject viewer) {
        long id = Backend.num(p, "postId");
        long creator = Backend.num(p, "createId");
        JsonObject author = db.userById(creator);
        JsonObject v = new JsonObject();
        for (String k : new String[]{"postId", "classifyId", "title", "content", "imageUrl", "tags",
                "createTime", "likeCount", "shareCount"}) {
            v.add(k, p.get(k));
        }
        v.addProperty("createId", creator);
        v.addProperty("createBy", Backend.str(author, "mobile"));
        v.addProperty("createName", Backend.str(author, "userName"));
        v.addProperty("createAvatar", Backend.str(author, "avatar"));
        v.addProperty("isExpert", Backend.num(author, "isExpert"));
        v.addProperty("isLike", Backend.has(viewer, "likePosts", id) ? 1 : 0);
        v.addProperty("isFav", Backend.has(viewer, "favPosts", id) ? 1 : 0);
        // -1 hides the follow button on one's own posts.
        v.addProperty("isFollow", viewer != null && Backend.num(viewer, "userId") == creator ? -1
                : Backend.has(viewer, "follows", creator) ? 1 : 0);
        v.addProperty("commentCount", db.list("postComments").stream()
                .filter(cm -> Backend.num(cm, "postId") == id).count());
        v.add("postComments", comments(db, id, 0, viewer));
        return v;
    }

    /** The comments of a post under parentId (0 = top level), each with its replies as children. */
    static JsonArray comments(Backend db, long postId, long parentId, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject cm : db.list("postComments")) {
            if (Backend.num(cm, "postId") != postId || Backend.num(cm, "parentId") != parentId) {
                continue;
            }
            long id = Backend.num(cm, "commentId");
            JsonObject author = db.userById(Backend.num(cm, "createId"));
            JsonObject v = new JsonObject();
            v.addProperty("commentId", id);
            v.addProperty("postId", postId);
            v.addProperty("parentId", parentId);
            v.addProperty("content", Backend.str(cm, "content"));
            v.addProperty("createId", Backend.num(cm, "createId"));
            v.addProperty("userName", Backend.str(author, "userName"));
            v.addProperty("userAvatar", Backend.str(author, "avatar"));
            v.addProperty("createTime", Backend.str(cm, "createTime"));
            v.addProperty("likeCount", Backend.num(cm, "likeCount"));
            v.addProperty("isLike", Backend.has(viewer, "likeComments", id) ? 1 : 0);
            v.add("children", comments(db, postId, id, viewer));
            out.add(v);
        }
        return out;
    }

    private static JsonObject post(Backend db, long id) {
        JsonObject p = db.byId("posts", "postId", id);
        if (p == null) {
            throw new Router.Fail("内容不存在或已删除");
        }
        return p;
    }

    /** Flips the caller's like; answers the new state (1 liked, 0 not). */
    private static Router.Reply like(Router.Call c) {
        JsonObject p = post(c.db, c.id("postId"));
        int liked = Backend.toggle(c.user, "likePosts", c.id("postId"));
        p.addProperty("likeCount", Math.max(0, Backend.num(p, "likeCount") + (liked == 1 ? 1 : -1)));
        return ok(liked);
    }

    /** Flips the caller's follow of a user; answers the new state (1 following, 0 not). */
    private static Router.Reply follow(Router.Call c) {
        long other = c.id("userId");
        if (c.db.userById(other) == null) {
            throw new Router.Fail("用户不存在");
        }
        if (other == c.userId()) {
            throw new Router.Fail("不能关注自己");
        }
        return ok(Backend.toggle(c.user, "follows", other));
    }

    /** The author deletes a post with its comments; answers no data. */
    private static Router.Reply delete(Router.Call c) {
        long id = c.id("postId");
        JsonObject p = post(c.db, id);
        if (Backend.num(p, "createId") != c.userId()) {
            throw new Router.Fail("只能删除自己发布的内容");
        }
        c.db.all("posts").remove(p);
        Backend.removeIf(c.db.all("postComments"), cm -> Backend.num(cm, "postId") == id);
        for (JsonObject u : c.db.list("users")) {
            for (String set : new String[]{"likePosts", "favPosts"}) {
                if (Backend.has(u, set, id)) {
                    Backend.toggle(u, set, id);
                }
            }
        }
        return Router.Reply.done("删除成功");
    }

    /** Body CommentBean {postId, parentId, content}: adds the caller's comment; answers the post's comments. */
    private static Router.Reply addComment(Router.Call c) {
        String content = c.field("content");
        String postId = c.field("postId");
        if (content == null || content.isEmpty()) {
            throw new Router.Fail("评论内容不能为空");
        }
        if (postId == null) {
            throw new Router.Fail("参数错误: postId");
        }
        long pid = post(c.db, Long.parseLong(postId)).get("postId").getAsLong();
        String parent = c.field("parentId");
        long parentId = parent == null ? 0 : Long.parseLong(parent);
        if (parentId != 0 && c.db.byId("postComments", "commentId", parentId) == null) {
            throw new Router.Fail("评论不存在或已删除");
        }
        JsonObject cm = new JsonObject();
        cm.addProperty("commentId", c.db.nextId("postComments", "commentId"));
        cm.addProperty("postId", pid);
        cm.addProperty("parentId", parentId);
        cm.addProperty("content", content);
        cm.addProperty("createId", c.userId());
        cm.addProperty("createTime", Backend.now());
        cm.addProperty("likeCount", 0);
        c.db.all("postComments").add(cm);
        return new Router.Reply(200, "评论成功", comments(c.db, pid, 0, c.user));
    }

    /** Flips the caller's like of a comment; answers the new state (1 liked, 0 not). */
    private static Router.Reply commentLike(Router.Call c) {
        long id = c.id("commentId");
        JsonObject cm = c.db.byId("postComments", "commentId", id);
        if (cm == null) {
            throw new Router.Fail("评论不存在或已删除");
        }
        int liked = Backend.toggle(c.user, "likeComments", id);
        cm.addProperty("likeCount", Math.max(0, Backend.num(cm, "likeCount") + (liked == 1 ? 1 : -1)));
        return ok(liked);
    }

    /**
     * Multipart {classifyIds, title, content, files...}: the caller publishes a post in that classify,
     * the images kept as uploads; answers the new Post.
     */
    private static Router.Reply add(Router.Call c) {
        String title = c.field("title");
        String content = c.field("content");
        if (title == null || title.isEmpty() || content == null || content.isEmpty()) {
            throw new Router.Fail("标题和内容不能为空");
        }
        JsonObject classify = null;
        try {
            classify = c.db.byId("postClassifies", "id", Long.parseLong(String.valueOf(c.field("classifyIds"))));
        } catch (NumberFormatException e) {
            // no classify chosen
        }
        if (classify == null) {
            throw new Router.Fail("请选择分类");
        }
        StringBuilder images = new StringBuilder();
        for (int i = 0; c.parts.containsKey(i == 0 ? "files" : "files#" + i); i++) {
            images.append(i == 0 ? "" : ";").append(c.db.saveUpload(c.parts.get(i == 0 ? "files" : "files#" + i)));
        }
        JsonObject p = new JsonObject();
        p.addProperty("postId", c.db.nextId("posts", "postId"));
        p.add("classifyId", classify.get("id"));
        p.addProperty("title", title);
        p.addProperty("content", content);
        p.addProperty("imageUrl", images.toString());
        p.add("tags", classify.get("name"));
        p.addProperty("createId", c.userId());
        p.addProperty("createTime", Backend.now());
        p.addProperty("likeCount", 0);
        p.addProperty("shareCount", 0);
        c.db.all("posts").add(p);
        return new Router.Reply(200, "发布成功", view(c.db, p, c.user));
    }

    /** The author deletes a comment with its replies; answers no data. */
    private static Router.Reply deleteComment(Router.Call c) {
        long id = c.id("commentId");
        JsonObject cm = c.db.byId("postComments", "commentId", id);
        if (cm == null) {
            throw new Router.Fail("评论不存在或已删除");
        }
        if (Backend.num(cm, "createId") != c.userId()) {
            throw new Router.Fail("只能删除自己的评论");
        }
        removeComment(c.db, "postComments", id);
        return Router.Reply.done("删除成功");
    }

    /** Removes a comment of the collection with its replies. */
    static void removeComment(Backend db, String comments, long id) {
        for (JsonObject child : db.list(comments)) {
            if (Backend.num(child, "parentId") == id) {
                removeComment(db, comments, Backend.num(child, "commentId"));
            }
        }
        Backend.removeIf(db.all(comments), cm -> Backend.num(cm, "commentId") == id);
    }
}
