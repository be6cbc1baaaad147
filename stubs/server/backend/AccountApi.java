// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Map;

import static backend.Router.Auth.LOGIN;
import static backend.Router.Auth.NONE;
import static backend.Router.Auth.OPTIONAL;
import static backend.Router.Reply.ok;

/** SMS codes, login and register, the user's profile and tags, push binding, login score. */
final class AccountApi {

    static void routes(Router r) {
        r.get("sms/{type}/{tel}", NONE, AccountApi::sendSms);
        r.post("sms/login", NONE, AccountApi::smsLogin);
        r.post("register", NONE, AccountApi::register);
        r.get("v1/user/detail", LOGIN, c -> ok(detail(c.db, c.user)));
        r.get("v1/user/needTag", LOGIN, c -> ok(needTag(c.user)));
        r.get("v1/user/tag", OPTIONAL, AccountApi::tags);
        r.post("v1/user/putTag", LOGIN, AccountApi::putTag);
        r.get("v1/user/sex/{sex}", LOGIN, AccountApi::sex);
        r.post("v1/user/update", LOGIN, AccountApi::update);
        r.post("jpush/jpushUser/bindJPushUser", LOGIN, AccountApi::bindPush);
        r.get("v1/activityIntegral/addScoreLogin", LOGIN, AccountApi::scoreLogin);
    }

    /** sms/login|register|reset/{tel}: a new 4-digit code for that phone. */
    private static Router.Reply sendSms(Router.Call c) {
        String type = c.param("type");
        String tel = c.param("tel");
        if (!type.equals("login") && !type.equals("register") && !type.equals("reset")) {
            throw new Router.Fail("不支持的短信类型");
        }
        checkPhone(tel);
        c.db.sendCode(type, tel);
        JsonObject sent = new JsonObject();
        sent.addProperty("mobile", tel);
        return new Router.Reply(200, "验证码已发送", sent);
    }

    private static void checkPhone(String tel) {
        if (tel == null || !tel.matches("1\\d{10}")) {
            throw new Router.Fail("手机号格式不正确");
        }
    }

    /** {mobile, code}: the user of that phone (created on first login) and a new token. */
    private static Router.Reply smsLogin(Router.Call c) {
        String mobile = c.field("mobile");
        checkPhone(mobile);
        if (!c.db.takeCode("login", mobile, c.field("code"))) {
            throw new Router.Fail("验证码错误或已失效");
        }
        JsonObject user = userFor(c.db, mobile);
        JsonObject out = new JsonObject();
        out.addProperty("token", c.db.newToken(Backend.num(user, "userId")));
        return new Router.Reply(200, "登录成功", out);
    }

    /** {mobile, openId, code}: binds the WeChat openid to the phone's user; answers the token. */
    private static Router.Reply register(Router.Call c) {
        String mobile = c.field("mobile");
        checkPhone(mobile);
        if (!c.db.takeCode("register", mobile, c.field("code"))) {
            throw new Router.Fail("验证码错误或已失效");
        }
        JsonObject user = userFor(c.db, mobile);
        String openId = c.field("openId");
        if (openId != null) {
            user.addProperty("openId", openId);
        }
        return new Router.Reply(200, "绑定成功", c.db.newToken(Backend.num(user, "userId")));
    }

    private static JsonObject userFor(Backend db, String mobile) {
        JsonObject user = db.userByMobile(mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userId", db.nextId("users", "userId"));
            user.addProperty("userName", "用户" + mobile.substring(7));
            user.addProperty("avatar", "");
            user.addProperty("mobile", mobile);
            user.addProperty("userType", "0");
            user.addProperty("integral", 0);
            user.addProperty("createTime", Backend.now());
            user.add("tagIds", new JsonArray());
            db.all("users").add(user);
        }
        return user;
    }

    /** A user without tags still has to pick them. */
    private static boolean needTag(JsonObject u) {
        return !u.has("tagIds") || u.getAsJsonArray("tagIds").size() == 0;
    }

    /** UserInfo: the profile plus counts of the user's posts, followed experts and favourites. */
    static JsonObject detail(Backend db, JsonObject u) {
        long id = Backend.num(u, "userId");
        long favs = 0;
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            if (e.getKey().startsWith("fav") && e.getValue().isJsonArray()) {
                favs += e.getValue().getAsJsonArray().size();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("userId", id);
        d.addProperty("userName", Backend.str(u, "userName"));
        d.addProperty("avatar", Backend.str(u, "avatar"));
        d.addProperty("mobile", Backend.str(u, "mobile"));
        d.addProperty("userType", u.has("userType") ? Backend.str(u, "userType") : "0");
        d.addProperty("integral", Backend.num(u, "integral"));
        d.addProperty("myPostCount", db.list("posts").stream().filter(p -> Backend.num(p, "createId") == id).count());
        d.addProperty("myExpertCount", db.list("experts").stream().filter(e -> Backend.has(u, "followExperts", Backend.num(e, "userId"))).count());
        d.addProperty("myFavCount", favs);
        return d;
    }

    /** The tags offered at registration, checked where the caller has them. */
    private static Router.Reply tags(Router.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject t : c.db.list("tags")) {
            JsonObject o = new JsonObject();
            o.addProperty("tagId", Backend.num(t, "tagId"));
            o.addProperty("tagName", Backend.str(t, "tagName"));
            o.addProperty("checked", Backend.has(c.user, "tagIds", Backend.num(t, "tagId")));
            out.add(o);
        }
        return ok(out);
    }

    /** Body [tagId, ...]: replaces the user's tags. */
    private static Router.Reply putTag(Router.Call c) {
        if (c.body == null || !c.body.isJsonArray()) {
            throw new Router.Fail("请选择标签");
        }
        JsonArray ids = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray()) {
            if (c.db.byId("tags", "tagId", e.getAsLong()) == null) {
                throw new Router.Fail("标签不存在");
            }
            ids.add(new JsonPrimitive(e.getAsLong()));
        }
        c.user.add("tagIds", ids);
        JsonObject out = new JsonObject();
        out.add("tagIds", ids.deepCopy());
        return new Router.Reply(200, "保存成功", out);
    }

    private static Router.Reply sex(Router.Call c) {
        String sex = c.param("sex");
        if (sex.isEmpty()) {
            throw new Router.Fail("请选择性别");
        }
        c.user.addProperty("sex", sex);
        JsonObject out = new JsonObject();
        out.addProperty("sex", sex);
        return new Router.Reply(200, "保存成功", out);
    }

    /** Body {userName}: renames the user; answers the new profile. */
    private static Router.Reply update(Router.Call c) {
        String name = c.field("userName");
        if (name != null) {
            if (name.trim().isEmpty()) {
                throw new Router.Fail("昵称不能为空");
            }
            c.user.addProperty("userName", name);
        }
        return new Router.Reply(200, "修改成功", detail(c.db, c.user));
    }

    /** Body JPushUser {platform, registrationId}: kept on the user for pushes. */
    private static Router.Reply bindPush(Router.Call c) {
        c.user.addProperty("platform", c.field("platform"));
        c.user.addProperty("registrationId", c.field("registrationId"));
        JsonObject out = new JsonObject();
        out.addProperty("registrationId", c.field("registrationId"));
        return ok(out);
    }

    /** The daily login score (scoreRules.login), once a day, logged in the user's integral records. */
    private static Router.Reply scoreLogin(Router.Call c) {
        String today = LocalDate.now().toString();
        if (today.equals(Backend.str(c.user, "loginScoreDay"))) {
            return Router.Reply.done("今日已领取登录积分");
        }
        long score = Backend.num(c.db.one("scoreRules"), "login");
        long total = Backend.num(c.user, "integral") + score;
        c.user.addProperty("loginScoreDay", today);
        c.user.addProperty("integral", total);
        JsonObject log = new JsonObject();
        log.addProperty("userId", Backend.num(c.user, "userId"));
        log.addProperty("desc", "每日登录");
        log.addProperty("integralNumber", score);
        log.addProperty("surplus", total);
        log.addProperty("createTime", Backend.now());
        c.db.all("integralLogs").add(log);
        JsonObject out = new JsonObject();
        out.addProperty("score", score);
        out.addProperty("integral", total);
        return ok(out);
    }
}
