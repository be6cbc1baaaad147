// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Router.Auth.LOGIN;
import static backend.Router.Reply.ok;

/**
 * Invitation codes: each user has one (the user's invitationCode, else YZ + id); redeeming another user's code
 * once (invitations {inviterId, inviteeId, time, score}) gives both the points of invitationConf.
 */
final class InvitationApi {

    static void routes(Router r) {
        r.post("v1/code/getUserScoreList", LOGIN, InvitationApi::scoreList);
        r.post("v1/code/addUserScore", LOGIN, InvitationApi::redeem);
    }

    static String code(JsonObject u) {
        String code = Backend.str(u, "invitationCode");
        return code != null ? code : String.format("YZ%06d", Backend.num(u, "userId"));
    }

    private static boolean redeemed(Backend db, long userId) {
        return db.list("invitations").stream().anyMatch(i -> Backend.num(i, "inviteeId") == userId);
    }

    /** InvitationBean: the caller's code, the rewards for those who used it, whether the caller has redeemed one. */
    private static Router.Reply scoreList(Router.Call c) {
        JsonObject conf = c.db.one("invitationConf");
        JsonArray records = new JsonArray();
        for (JsonObject i : c.db.list("invitations")) {
            if (Backend.num(i, "inviterId") == c.userId()) {
                JsonObject o = new JsonObject();
                o.addProperty("userName", Backend.str(c.db.userById(Backend.num(i, "inviteeId")), "userName"));
                o.addProperty("time", Backend.str(i, "time"));
                o.addProperty("score", Backend.num(i, "score"));
                records.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("shareImgUrl", Backend.str(conf, "shareImgUrl"));
        out.addProperty("invitationCode", code(c.user));
        out.add("records", records);
        out.addProperty("isChange", redeemed(c.db, c.userId()));
        out.addProperty("tip", Backend.str(conf, "tip"));
        return ok(out);
    }

    /** Body {code}: another user's code, once per user; both get their points. */
    private static Router.Reply redeem(Router.Call c) {
        String code = c.field("code");
        if (code == null || code.trim().isEmpty()) {
            throw new Router.Fail("请输入邀请码");
        }
        JsonObject inviter = null;
        for (JsonObject u : c.db.list("users")) {
            if (code.trim().equalsIgnoreCase(code(u))) {
                inviter = u;
            }
        }
        if (inviter == null) {
            throw new Router.Fail("邀请码不存在");
        }
        if (inviter == c.user) {
            throw new Router.Fail("不能填写自己的邀请码");
        }
        if (redeemed(c.db, c.userId())) {
            throw new Router.Fail("您已兑换过邀请码");
        }
        JsonObject conf = c.db.one("invitationConf");
        long inviterScore = Backend.num(conf, "inviterScore");
        long inviteeScore = Backend.num(conf, "inviteeScore");
        JsonObject i = new JsonObject();
        i.addProperty("inviterId", Backend.num(inviter, "userId"));
        i.addProperty("inviteeId", c.userId());
        i.addProperty("time", Backend.now());
        i.addProperty("score", inviterScore);
        c.db.all("invitations").add(i);
        MyApi.addPoints(c.db, inviter, inviterScore, "邀请好友");
        MyApi.addPoints(c.db, c.user, inviteeScore, "填写邀请码");
        JsonObject out = new JsonObject();
        out.addProperty("score", inviteeScore);
        return new Router.Reply(200, "兑换成功", out);
    }
}
