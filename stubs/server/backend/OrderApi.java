// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonObject;

import static backend.Router.Auth.LOGIN;
import static backend.Router.Reply.ok;

/** Orders (in the Order bean's shape plus userId and stationId). Payments are never confirmed here. */
final class OrderApi {

    static void routes(Router r) {
        r.post("mall/order/parseQR", LOGIN, OrderApi::parseQR);
    }

    /**
     * Body {order: scanned text}: a station keeper (userType "1") looks up a paid pick-up order
     * (orderType 0) of their own station by its number; answers the order.
     */
    private static Router.Reply parseQR(Router.Call c) {
        if (!"1".equals(Backend.str(c.user, "userType"))) {
            throw new Router.Fail("仅驿站人员可核销");
        }
        String no = c.field("order");
        JsonObject order = null;
        for (JsonObject o : c.db.list("orders")) {
            if (no != null && no.equals(Backend.str(o, "orderNo"))) {
                order = o;
            }
        }
        if (order == null) {
            throw new Router.Fail("订单不存在");
        }
        JsonObject station = c.db.byId("stations", "stationId", Backend.num(order, "stationId"));
        if (station == null || Backend.num(station, "memberId") != c.userId()) {
            throw new Router.Fail("非本驿站订单");
        }
        if (Backend.num(order, "orderType") != 0) {
            throw new Router.Fail("非自提订单");
        }
        if (Backend.num(order, "payment") != 1) {
            throw new Router.Fail("订单未支付");
        }
        return ok(order.deepCopy());
    }
}
