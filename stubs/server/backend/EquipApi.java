// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonObject;

import java.util.stream.Collectors;

import static backend.Router.Auth.LOGIN;
import static backend.Router.Auth.NONE;
import static backend.Router.Auth.OPTIONAL;
import static backend.Router.Reply.ok;

/**
 * Equipment: equipClassifies ({classifyId, classifyName}) and equips (YzEquip fields plus classifyId,
 * probationUrl, top, topCover). Per user: boughtEquips (only seeded data sets it; buying happens in
 * the BBC shop) and probationEquips (one trial each).
 */
final class EquipApi {

    /** PROBATION_STATUS: 0 can try, 1 no trial offered, 2 trial used. */
    private static final int CAN_TRY = 0;
    private static final int DISABLED = 1;
    private static final int HAS_PROBATION = 2;

    static void routes(Router r) {
        r.get("v1/equip/classifies", NONE, c -> ok(c.db.all("equipClassifies")));
        r.get("v1/equip/top", NONE, c -> ok(Backend.array(c.db.list("equips").stream()
                .filter(e -> Backend.num(e, "top") == 1).map(e -> {
                    JsonObject t = new JsonObject();
                    t.addProperty("equipId", Backend.num(e, "id"));
                    t.addProperty("coverUrl", Backend.str(e, "topCover"));
                    return t;
                }).collect(Collectors.toList()))));
        r.get("v1/equip/listByClassify/{id}/{pageIndex}/{pageSize}", OPTIONAL, c -> ok(Backend.array(Backend.page(
                c.db.list("equips").stream().filter(e -> Backend.num(e, "classifyId") == c.id("id"))
                        .map(e -> view(e, c.user)).collect(Collectors.toList()),
                c.num("pageIndex", 1), c.num("pageSize", 10)))));
        r.get("v1/equip/{id}", OPTIONAL, c -> ok(view(equip(c.db, c.id("id")), c.user)));
        r.get("v1/equip/probation/{id}", LOGIN, EquipApi::probation);
    }

    private static JsonObject equip(Backend db, long id) {
        JsonObject e = db.byId("equips", "id", id);
        if (e == null) {
            throw new Router.Fail("设备不存在");
        }
        return e;
    }

    private static int status(JsonObject e, JsonObject user) {
        String url = Backend.str(e, "probationUrl");
        if (url == null || url.isEmpty()) {
            return DISABLED;
        }
        return Backend.has(user, "probationEquips", Backend.num(e, "id")) ? HAS_PROBATION : CAN_TRY;
    }

    /** A YzEquip as the viewer sees it: bought or not (the goods URL only for buyers), trial status. */
    private static JsonObject view(JsonObject e, JsonObject user) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "goodName", "goodDesc", "imageUrl", "cornerImage", "price", "storeName", "bbcId"}) {
            v.add(k, e.get(k));
        }
        boolean bought = Backend.has(user, "boughtEquips", Backend.num(e, "id"));
        v.addProperty("hasBuy", bought ? 1 : 0);
        v.addProperty("goodUrl", bought ? Backend.str(e, "goodUrl") : null);
        v.addProperty("status", status(e, user));
        return v;
    }

    /** Starts the caller's one trial of the equipment; answers the trial page's URL. */
    private static Router.Reply probation(Router.Call c) {
        JsonObject e = equip(c.db, c.id("id"));
        int status = status(e, c.user);
        if (status == DISABLED) {
            throw new Router.Fail("该设备暂不支持试用");
        }
        if (status == HAS_PROBATION) {
            throw new Router.Fail("您已试用过该设备");
        }
        Backend.toggle(c.user, "probationEquips", Backend.num(e, "id"));
        return ok(Backend.str(e, "probationUrl"));
    }
}
