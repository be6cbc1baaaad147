// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonObject;

import static backend.Router.Auth.LOGIN;
import static backend.Router.Auth.NONE;

/** The account's settings: deleting it, the avatar, resetting the password with an SMS code. */
final class SettingApi {

    static void routes(Router r) {
        r.get("byebye", LOGIN, SettingApi::bye);
        r.post("v1/user/updateAvatar", LOGIN, SettingApi::avatar);
        r.get("sms/forgetPwd/{tel}", NONE, SettingApi::sendResetCode);
        r.post("yzUser/user/forgetPwd", NONE, SettingApi::resetPwd);
    }

    /** Deletes the caller's account with their addresses; their token no longer signs anyone in. */
    private static Router.Reply bye(Router.Call c) {
        long id = c.userId();
        c.db.all("users").remove(c.user);
        Backend.removeIf(c.db.all("addresses"), a -> Backend.num(a, "userId") == id);
        return Router.Reply.done("注销成功");
    }

    /** Multipart part "avatarfile", an image: kept as the caller's avatar; answers its URL. */
    private static Router.Reply avatar(Router.Call c) {
        Router.Part p = c.parts.get("avatarfile");
        if (p == null || p.filename == null || p.bytes.length == 0) {
            throw new Router.Fail("请选择头像图片");
        }
        if (p.type == null || !p.type.startsWith("image/")) {
            throw new Router.Fail("头像须为图片");
        }
        String url = c.db.saveUpload(p);
        c.user.addProperty("avatar", url);
        return new Router.Reply(200, "上传成功", url);
    }

    private static JsonObject registered(Backend db, String tel) {
        JsonObject u = tel == null ? null : db.userByMobile(tel);
        if (u == null) {
            throw new Router.Fail("该手机号未注册");
        }
        return u;
    }

    private static Router.Reply sendResetCode(Router.Call c) {
        registered(c.db, c.param("tel"));
        c.db.sendCode("forgetPwd", c.param("tel"));
        JsonObject sent = new JsonObject();
        sent.addProperty("mobile", c.param("tel"));
        return new Router.Reply(200, "验证码已发送", sent);
    }

    /** Body {tel, password (MD5 of the new password), code}: sets the password of that phone's user. */
    private static Router.Reply resetPwd(Router.Call c) {
        String tel = c.field("tel");
        String pwd = c.field("password");
        JsonObject u = registered(c.db, tel);
        if (pwd == null || !pwd.matches("[0-9a-fA-F]{32}")) {
            throw new Router.Fail("密码格式不正确");
        }
        if (!c.db.takeCode("forgetPwd", tel, c.field("code"))) {
            throw new Router.Fail("验证码错误或已失效");
        }
        u.addProperty("password", pwd.toLowerCase());
        return Router.Reply.done("密码重置成功");
    }
}
