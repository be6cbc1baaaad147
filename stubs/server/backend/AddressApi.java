// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;

import static backend.Router.Auth.LOGIN;
import static backend.Router.Reply.ok;

/** The user's delivery addresses ("addresses": the Address bean plus userId); at most one is the default. */
final class AddressApi {

    static void routes(Router r) {
        r.get("v1/address/my", LOGIN, AddressApi::mine);
        r.get("v1/address/userDefault", LOGIN, AddressApi::userDefault);
        r.get("v1/address/delete/{id}", LOGIN, AddressApi::delete);
        r.post("v1/address/add", LOGIN, AddressApi::add);
        r.post("v1/address/edit", LOGIN, AddressApi::edit);
        r.post("v1/address/default", LOGIN, AddressApi::setDefault);
    }

    private static JsonObject view(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.remove("userId");
        return v;
    }

    /** The caller's addresses, the default first. */
    private static Router.Reply mine(Router.Call c) {
        JsonArray out = new JsonArray();
        c.db.list("addresses").stream().filter(a -> Backend.num(a, "userId") == c.userId())
                .sorted(Comparator.comparingLong(a -> -Backend.num(a, "isDefault")))
                .forEach(a -> out.add(view(a)));
        return ok(out);
    }

    /** The caller's default address; no data when there is none. */
    private static Router.Reply userDefault(Router.Call c) {
        for (JsonObject a : c.db.list("addresses")) {
            if (Backend.num(a, "userId") == c.userId() && Backend.num(a, "isDefault") == 1) {
                return ok(view(a));
            }
        }
        return Router.Reply.done("暂无默认地址");
    }

    private static JsonObject own(Router.Call c, String id) {
        JsonObject a = id == null ? null : c.db.byId("addresses", "addresId", Long.parseLong(id));
        if (a == null || Backend.num(a, "userId") != c.userId()) {
            throw new Router.Fail("地址不存在");
        }
        return a;
    }

    private static Router.Reply delete(Router.Call c) {
        c.db.all("addresses").remove(own(c, c.param("id")));
        return Router.Reply.done("删除成功");
    }

    /** Makes the address the caller's only default. */
    private static void makeDefault(Router.Call c, JsonObject address) {
        for (JsonObject a : c.db.list("addresses")) {
            if (Backend.num(a, "userId") == c.userId()) {
                a.addProperty("isDefault", 0);
            }
        }
        address.addProperty("isDefault", 1);
    }

    /** Body Address: checks the fields, then copies them onto the address. */
    private static void fill(Router.Call c, JsonObject a) {
        String name = c.field("addressee");
        String phone = c.field("phone");
        String address = c.field("address");
        if (name == null || name.trim().isEmpty()) {
            throw new Router.Fail("收货人不能为空");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Router.Fail("手机号码格式不正确");
        }
        if (address == null || address.trim().isEmpty()) {
            throw new Router.Fail("请输入详细地址");
        }
        a.addProperty("addressee", name.trim());
        a.addProperty("phone", phone);
        a.addProperty("address", address.trim());
        a.addProperty("isDefault", 0);
        if ("1".equals(c.field("isDefault"))) {
            makeDefault(c, a);
        }
    }

    /** Body Address: a new address of the caller; answers its id. */
    private static Router.Reply add(Router.Call c) {
        JsonObject a = new JsonObject();
        a.addProperty("addresId", c.db.nextId("addresses", "addresId"));
        a.addProperty("userId", c.userId());
        fill(c, a);
        c.db.all("addresses").add(a);
        return new Router.Reply(200, "保存成功", Backend.num(a, "addresId"));
    }

    /** Body Address with its addresId: saves the changes; answers the id. */
    private static Router.Reply edit(Router.Call c) {
        JsonObject a = own(c, c.field("addresId"));
        fill(c, a);
        return new Router.Reply(200, "保存成功", Backend.num(a, "addresId"));
    }

    /** Body Address: makes it the caller's default; answers the id. */
    private static Router.Reply setDefault(Router.Call c) {
        JsonObject a = own(c, c.field("addresId"));
        makeDefault(c, a);
        return new Router.Reply(200, "设置成功", Backend.num(a, "addresId"));
    }
}
