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

/**
 * A user's messages ("messages" with userId, kind sys|comment|expert and isReady 0 unread / 1 read):
 * system messages point at "notices" (scope "sys"; station notices have scope "yz"), comment messages
 * carry the CommentMessage fields and the commenter's fromUserId, consult messages an expert's recordId.
 */
final class MessageApi {

    static void routes(Router r) {
        r.get("v1/message/sys", LOGIN, MessageApi::sys);
        r.get("v1/message/sys/ready/{msgId}", LOGIN, MessageApi::sysReady);
        r.get("v1/message/sys_notice/{noticeId}", OPTIONAL, c -> ok(notice(c, "sys")));
        r.get("v1/message/yz_notice/{noticeId}", OPTIONAL, c -> ok(notice(c, "yz")));
        r.get("v1/message/comment", LOGIN, MessageApi::comments);
        r.get("v1/message/comment/ready", LOGIN, c -> ready(c, "comment"));
        r.get("v1/message/consult", LOGIN, c -> ok(Backend.array(mine(c, "expert").stream()
                .map(m -> ExpertApi.record(c.db, c.db.byId("messageRecords", "recordId", Backend.num(m, "recordId"))))
                .collect(Collectors.toList()))));
        r.get("v1/message/consult/ready", LOGIN, c -> ready(c, "expert"));
    }

    /** The caller's messages of a kind, newest first. */
    private static List<JsonObject> mine(Router.Call c, String kind) {
        return c.db.list("messages").stream()
                .filter(m -> Backend.num(m, "userId") == c.userId() && kind.equals(Backend.str(m, "kind")))
                .sorted(Comparator.comparingLong((JsonObject m) -> Backend.num(m, "messageId")).reversed())
                .collect(Collectors.toList());
    }

    private static JsonObject notice(Router.Call c, String scope) {
        JsonObject n = c.db.byId("notices", "noticeId", c.id("noticeId"));
        if (n == null || !scope.equals(Backend.str(n, "scope"))) {
            throw new Router.Fail("通知不存在或已删除");
        }
        JsonObject v = new JsonObject();
        for (String k : new String[]{"title", "content", "time", "type"}) {
            v.add(k, n.get(k));
        }
        return v;
    }

    /** SysMessage: the message with its notice's title and content. */
    private static Router.Reply sys(Router.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject m : mine(c, "sys")) {
            JsonObject n = c.db.byId("notices", "noticeId", Backend.num(m, "noticeId"));
            JsonObject v = new JsonObject();
            v.addProperty("messageId", Backend.num(m, "messageId"));
            v.addProperty("noticeId", Backend.num(m, "noticeId"));
            v.addProperty("noticeTitle", Backend.str(n, "title"));
            v.addProperty("noticeContent", Backend.str(n, "content"));
            v.addProperty("createTime", Backend.str(n, "time"));
            v.addProperty("isReady", Backend.num(m, "isReady"));
            out.add(v);
        }
        return ok(out);
    }

    private static Router.Reply sysReady(Router.Call c) {
        long id = c.id("msgId");
        JsonObject m = mine(c, "sys").stream().filter(x -> Backend.num(x, "messageId") == id).findFirst()
                .orElseThrow(() -> new Router.Fail("消息不存在"));
        m.addProperty("isReady", 1);
        JsonObject out = new JsonObject();
        out.addProperty("messageId", id);
        out.addProperty("isReady", 1);
        return ok(out);
    }

    /** CommentMessage: the stored fields with the commenter's name and avatar. */
    private static Router.Reply comments(Router.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject m : mine(c, "comment")) {
            JsonObject from = c.db.userById(Backend.num(m, "fromUserId"));
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "msgType", "content", "toContent", "time"}) {
                v.add(k, m.get(k));
            }
            v.addProperty("userName", Backend.str(from, "userName"));
            v.addProperty("avatar", Backend.str(from, "avatar"));
            out.add(v);
        }
        return ok(out);
    }

    /** Marks all the caller's messages of a kind read; answers how many were unread. */
    private static Router.Reply ready(Router.Call c, String kind) {
        long n = 0;
        for (JsonObject m : mine(c, kind)) {
            n += 1 - Backend.num(m, "isReady");
            m.addProperty("isReady", 1);
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", n);
        return ok(out);
    }
}
