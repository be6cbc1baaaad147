// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Router.Auth.LOGIN;
import static backend.Router.Reply.ok;

/**
 * Orders (in the Order bean's shape plus userId, stationId, itemId and payStatus), their pick-up QR,
 * delivery, tracking, refunds and the station's sales. Payments are never confirmed here: a WeChat order
 * stays unpaid (payStatus 0); a points order is paid at once from the buyer's points.
 * Order types: 0 pick-up (zt), 1 post (yj); statuses as utils/StationConstant.MALL_ORDER_STATUS numbers them.
 */
final class OrderApi {

    static void routes(Router r) {
        r.post("mall/order/parseQR", LOGIN, OrderApi::parseQR);
        r.post("createOrder", LOGIN, OrderApi::createOrder);
        r.get("v1/user/integral", LOGIN, c -> ok(Backend.num(c.user, "integral")));
        r.get("v1/order/{orderNo}", LOGIN, c -> ok(view(c.db, visible(c, byNo(c.db, c.param("orderNo"))))));
        r.get("v1/order/all", LOGIN, c -> orders(c, o -> Backend.num(o, "userId") == c.userId()));
        r.get("v1/order/zz/all", LOGIN, c -> orders(c, o -> isMaster(c, o)));
        r.get("mall/order/viewQR/{orderId}", LOGIN, OrderApi::viewQR);
        r.get("mall/order/confirmOrder/{orderId}", LOGIN, OrderApi::confirmOrder);
        r.post("mall/logistics/deliverGood", LOGIN, OrderApi::deliverGood);
        r.post("mall/logistics/queryTrackResp", LOGIN, OrderApi::track);
        r.post("mall/order/refund", LOGIN, OrderApi::refund);
        r.get("v1/order/refund/all", LOGIN, OrderApi::refunds);
        r.post("mall/refundFlow/examineByZz", LOGIN, OrderApi::audit);
        r.get("v1/order/total", LOGIN, OrderApi::total);
        r.get("v1/order/month/sales", LOGIN, c -> monthSales(c, LocalDate.now().toString().substring(0, 7)));
        r.get("v1/order/month/sales/{time}", LOGIN, c -> monthSales(c, c.param("time")));
    }

    /** A good with its station's name (Good bean). */
    static JsonObject good(Backend db, long itemId) {
        return MallApi.view(db, MallApi.good(db, itemId));
    }

    private static JsonObject byNo(Backend db, String no) {
        for (JsonObject o : db.list("orders")) {
            if (no != null && no.equals(Backend.str(o, "orderNo"))) {
                return o;
            }
        }
        throw new Router.Fail("订单不存在");
    }

    private static JsonObject byId(Backend db, long id) {
        JsonObject o = db.byId("orders", "orderId", id);
        if (o == null) {
            throw new Router.Fail("订单不存在");
        }
        return o;
    }

    /** Whether the caller keeps the station the order was placed at. */
    private static boolean isMaster(Router.Call c, JsonObject order) {
        JsonObject s = c.db.byId("stations", "stationId", Backend.num(order, "stationId"));
        return s != null && Backend.num(s, "memberId") == c.userId() && paid(order);
    }

    /** The order if the caller bought it or keeps its station. */
    private static JsonObject visible(Router.Call c, JsonObject order) {
        if (Backend.num(order, "userId") != c.userId() && !isMaster(c, order)) {
            throw new Router.Fail("订单不存在");
        }
        return order;
    }

    private static JsonObject mastered(Router.Call c, JsonObject order) {
        if (!isMaster(c, order)) {
            throw new Router.Fail("非本驿站订单");
        }
        return order;
    }

    /** A points order is paid from the points when placed; a WeChat order only when payStatus says so. */
    static boolean paid(JsonObject order) {
        return Backend.num(order, "payStatus") == 1 || Backend.num(order, "payment") == 1;
    }

    /** The Order bean: the stored order with its good as mallItem. */
    static JsonObject view(Backend db, JsonObject o) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"orderId", "orderNo", "orderType", "orderStatus", "payment", "price", "number",
                "address", "buyTime", "completeTime", "com", "comName", "nu"}) {
            v.add(k, o.get(k));
        }
        v.add("mallItem", good(db, Backend.num(o, "itemId")));
        return v;
    }

    /** The caller's orders that pass the filter, newest first (only paid ones: unpaid orders are not shown). */
    private static Router.Reply orders(Router.Call c, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        c.db.list("orders").stream().filter(filter).filter(OrderApi::paid)
                .sorted(Comparator.comparing((JsonObject o) -> String.valueOf(Backend.str(o, "buyTime"))).reversed())
                .forEach(o -> out.add(view(c.db, o)));
        return ok(out);
    }

    /**
     * Body PayRequest {payment, itemId, orderType, number, addresId}. A post order (orderType 1) needs one of
     * the buyer's addresses. WeChat (payment 0): an unpaid order and the pay parameters the WeChat app takes.
     * Points (payment 1): paid at once if the buyer has number × the good's points, else refused.
     */
    private static Router.Reply createOrder(Router.Call c) {
        JsonObject g = good(c.db, Long.parseLong(need(c, "itemId")));
        long number = Long.parseLong(need(c, "number"));
        long type = Long.parseLong(need(c, "orderType"));
        long payment = Long.parseLong(need(c, "payment"));
        if (number < 1) {
            throw new Router.Fail("购买数量有误");
        }
        JsonObject order = new JsonObject();
        long id = c.db.nextId("orders", "orderId");
        String no = "YZ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", id);
        if (type == 1) {
            String addr = c.field("addresId");
            JsonObject a = addr == null ? null : c.db.byId("addresses", "addresId", Long.parseLong(addr));
            if (a == null || Backend.num(a, "userId") != c.userId()) {
                throw new Router.Fail("请添加收货人信息");
            }
            JsonObject copy = a.deepCopy();
            copy.remove("userId");
            order.add("address", copy);
        } else if (type != 0) {
            throw new Router.Fail("配送方式有误");
        }
        JsonObject result = new JsonObject();
        result.addProperty("orderNo", no);
        if (payment == 1) {
            if (g.get("integral") == null || g.get("integral").isJsonNull()) {
                throw new Router.Fail("该商品不支持积分兑换");
            }
            long cost = Backend.num(g, "integral") * number;
            long left = Backend.num(c.user, "integral") - cost;
            if (left < 0) {
                throw new Router.Fail("积分不足");
            }
            c.user.addProperty("integral", left);
            JsonObject log = new JsonObject();
            log.addProperty("userId", c.userId());
            log.addProperty("desc", "积分兑换：" + Backend.str(g, "name"));
            log.addProperty("integralNumber", -cost);
            log.addProperty("surplus", left);
            log.addProperty("createTime", Backend.now());
            c.db.all("integralLogs").add(log);
            order.add("price", g.get("integral"));
            order.addProperty("payStatus", 1);
            result.add("wx", null);
        } else if (payment == 0) {
            order.add("price", g.get("price"));
            order.addProperty("payStatus", 0);
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "YOUR_WX_APP_ID");
            wx.addProperty("partnerid", "1900000000");
            wx.addProperty("prepayid", "wx" + no);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", Integer.toHexString((no + wx.get("noncestr")).hashCode()).toUpperCase());
            result.add("wx", wx);
        } else {
            throw new Router.Fail("支付方式有误");
        }
        order.addProperty("orderId", id);
        order.addProperty("orderNo", no);
        order.addProperty("orderType", type);
        order.addProperty("orderStatus", 0);
        order.addProperty("payment", payment);
        order.addProperty("number", number);
        order.addProperty("itemId", Backend.num(g, "itemId"));
        order.addProperty("stationId", Backend.num(g, "stationId"));
        order.addProperty("userId", c.userId());
        order.addProperty("buyTime", Backend.now());
        c.db.all("orders").add(order);
        return new Router.Reply(200, payment == 1 ? "兑换成功" : "下单成功", result);
    }

    private static String need(Router.Call c, String name) {
        String v = c.field(name);
        if (v == null) {
            throw new Router.Fail("参数错误: " + name);
        }
        return v;
    }

    /**
     * Body {order: scanned text}: a station keeper (userType "1") checks off a paid pick-up order
     * (orderType 0, waiting) of their own station by its number; it is picked up now. Answers the order.
     */
    private static Router.Reply parseQR(Router.Call c) {
        if (!"1".equals(Backend.str(c.user, "userType"))) {
            throw new Router.Fail("仅驿站人员可核销");
        }
        JsonObject order = byNo(c.db, c.field("order"));
        JsonObject station = c.db.byId("stations", "stationId", Backend.num(order, "stationId"));
        if (station == null || Backend.num(station, "memberId") != c.userId()) {
            throw new Router.Fail("非本驿站订单");
        }
        if (Backend.num(order, "orderType") != 0) {
            throw new Router.Fail("非自提订单");
        }
        if (!paid(order)) {
            throw new Router.Fail("订单未支付");
        }
        if (Backend.num(order, "orderStatus") != 0) {
            throw new Router.Fail("订单已核销");
        }
        order.addProperty("orderStatus", 1);
        return ok(order.deepCopy());
    }

    /** The buyer's pick-up code of a paid, waiting pick-up order: a QR code of the order number, Base64 PNG. */
    private static Router.Reply viewQR(Router.Call c) {
        JsonObject o = byId(c.db, c.id("orderId"));
        if (Backend.num(o, "userId") != c.userId()) {
            throw new Router.Fail("订单不存在");
        }
        if (!paid(o)) {
            throw new Router.Fail("订单未支付");
        }
        if (Backend.num(o, "orderType") != 0 || Backend.num(o, "orderStatus") != 0) {
            throw new Router.Fail("该订单无需取货码");
        }
        return ok(Qr.pngBase64(Backend.str(o, "orderNo")));
    }

    /** The station keeper hands over a waiting pick-up order. */
    private static Router.Reply confirmOrder(Router.Call c) {
        JsonObject o = mastered(c, byId(c.db, c.id("orderId")));
        if (Backend.num(o, "orderType") != 0 || Backend.num(o, "orderStatus") != 0) {
            throw new Router.Fail("订单状态已变更");
        }
        o.addProperty("orderStatus", 1);
        return Router.Reply.done("确认成功");
    }

    /** Body {orderId, nu}: the station keeper posts a waiting post order with the parcel's tracking number. */
    private static Router.Reply deliverGood(Router.Call c) {
        JsonObject o = mastered(c, byId(c.db, Long.parseLong(need(c, "orderId"))));
        String nu = c.field("nu");
        if (nu == null || nu.trim().isEmpty()) {
            throw new Router.Fail("请输入快递单号");
        }
        if (Backend.num(o, "orderType") != 1 || Backend.num(o, "orderStatus") != 0) {
            throw new Router.Fail("订单状态已变更");
        }
        o.addProperty("nu", nu.trim());
        // The carrier is known once its tracking service has the parcel.
        JsonObject track = trackOf(c.db, nu.trim());
        o.add("com", track == null ? null : track.get("com"));
        o.add("comName", track == null ? null : track.get("comName"));
        o.addProperty("orderStatus", 1);
        return Router.Reply.done("发货成功");
    }

    /** The carrier's record of a tracking number ("expressTracks": {nu, com, comName, data: [{time, context}]}). */
    private static JsonObject trackOf(Backend db, String nu) {
        for (JsonObject t : db.list("expressTracks")) {
            if (nu.equals(Backend.str(t, "nu"))) {
                return t;
            }
        }
        return null;
    }

    /** Body {orderId}: QueryTrackResp, the parcel's steps newest first; no data when the carrier has none. */
    private static Router.Reply track(Router.Call c) {
        JsonObject o = visible(c, byId(c.db, Long.parseLong(need(c, "orderId"))));
        JsonObject t = Backend.str(o, "nu") == null ? null : trackOf(c.db, Backend.str(o, "nu"));
        if (t == null || t.getAsJsonArray("data").size() == 0) {
            return Router.Reply.done("暂无物流信息");
        }
        List<JsonElement> steps = new java.util.ArrayList<>();
        t.getAsJsonArray("data").deepCopy().forEach(steps::add);
        steps.sort(Comparator.comparing((JsonElement e) -> Backend.str(e.getAsJsonObject(), "time")).reversed());
        JsonObject out = new JsonObject();
        JsonArray data = new JsonArray();
        steps.forEach(data::add);
        out.add("data", data);
        return ok(out);
    }

    /**
     * Body {orderId, refundDesc}: the buyer asks a refund of a received post order (status 2) or a picked-up
     * pick-up order (status 1); the order is refunding (4 / 3) and the station reviews the request.
     */
    private static Router.Reply refund(Router.Call c) {
        JsonObject o = byId(c.db, Long.parseLong(need(c, "orderId")));
        if (Backend.num(o, "userId") != c.userId() || !paid(o)) {
            throw new Router.Fail("订单不存在");
        }
        long type = Backend.num(o, "orderType");
        if (Backend.num(o, "orderStatus") != (type == 1 ? 2 : 1)) {
            throw new Router.Fail("当前订单状态不可申请退款");
        }
        String desc = c.field("refundDesc");
        if (desc == null || desc.trim().isEmpty()) {
            throw new Router.Fail("请选择退款原因");
        }
        JsonObject r = new JsonObject();
        r.addProperty("refundId", c.db.nextId("orderRefunds", "refundId"));
        r.addProperty("orderId", Backend.num(o, "orderId"));
        // Money is refunded for a WeChat order; a points order gives its points back.
        r.addProperty("refundFee", Backend.num(o, "payment") == 1 ? BigDecimal.ZERO : money(o));
        r.addProperty("refundDesc", desc);
        r.addProperty("refundStatus", 0);
        r.addProperty("createTime", Backend.now());
        c.db.all("orderRefunds").add(r);
        o.addProperty("orderStatus", type == 1 ? 4 : 3);
        return Router.Reply.done("退款申请已提交");
    }

    /** The refunds of the caller's station's orders (OrderRefund beans), newest first. */
    private static Router.Reply refunds(Router.Call c) {
        JsonArray out = new JsonArray();
        c.db.list("orderRefunds").stream()
                .sorted(Comparator.comparing((JsonObject r) -> String.valueOf(Backend.str(r, "createTime"))).reversed())
                .forEach(r -> {
                    JsonObject o = c.db.byId("orders", "orderId", Backend.num(r, "orderId"));
                    if (o != null && isMaster(c, o)) {
                        JsonObject g = good(c.db, Backend.num(o, "itemId"));
                        JsonObject v = new JsonObject();
                        v.add("orderNo", o.get("orderNo"));
                        v.add("itemName", g.get("name"));
                        v.add("cover", g.get("cover"));
                        v.add("stationName", g.get("stationName"));
                        for (String k : new String[]{"refundFee", "refundDesc", "refundStatus"}) {
                            v.add(k, r.get(k));
                        }
                        out.add(v);
                    }
                });
        return ok(out);
    }

    /**
     * Body {orderId, opinion, opinionStatus}: the station keeper reviews a refund waiting for them (status 0).
     * Adopted (1): it goes on to the head office (status 1). Refused (0): refused (status 4), the order is back
     * to received / picked up.
     */
    private static Router.Reply audit(Router.Call c) {
        JsonObject o = mastered(c, byId(c.db, Long.parseLong(need(c, "orderId"))));
        String opinion = c.field("opinion");
        if (opinion == null || opinion.trim().isEmpty()) {
            throw new Router.Fail("请输入备注信息");
        }
        JsonObject r = null;
        for (JsonObject x : c.db.list("orderRefunds")) {
            if (Backend.num(x, "orderId") == Backend.num(o, "orderId") && Backend.num(x, "refundStatus") == 0) {
                r = x;
            }
        }
        if (r == null) {
            throw new Router.Fail("没有待审核的退款");
        }
        String status = need(c, "opinionStatus");
        if (status.equals("1")) {
            r.addProperty("refundStatus", 1);
        } else if (status.equals("0")) {
            r.addProperty("refundStatus", 4);
            o.addProperty("orderStatus", Backend.num(o, "orderType") == 1 ? 2 : 1);
        } else {
            throw new Router.Fail("参数错误: opinionStatus");
        }
        r.addProperty("opinion", opinion);
        r.addProperty("auditTime", Backend.now());
        return Router.Reply.done("审核成功");
    }

    /** The caller's station's cash sales (paid WeChat orders not refunded), optionally of one month. */
    private static List<JsonObject> sales(Router.Call c, String month) {
        return c.db.list("orders").stream()
                .filter(o -> isMaster(c, o) && Backend.num(o, "payment") == 0)
                .filter(o -> Backend.num(o, "orderStatus") != (Backend.num(o, "orderType") == 1 ? 5 : 4))
                .filter(o -> month == null || String.valueOf(Backend.str(o, "buyTime")).startsWith(month))
                .sorted(Comparator.comparing((JsonObject o) -> String.valueOf(Backend.str(o, "buyTime"))).reversed())
                .collect(Collectors.toList());
    }

    private static BigDecimal money(JsonObject o) {
        return new BigDecimal(o.get("price").getAsString()).multiply(BigDecimal.valueOf(Backend.num(o, "number")));
    }

    private static BigDecimal sum(List<JsonObject> orders) {
        return orders.stream().map(OrderApi::money).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** {totalMoney, totalCount} of all the station's sales, as texts (the app reads them from a plain Map). */
    private static Router.Reply total(Router.Call c) {
        List<JsonObject> all = sales(c, null);
        JsonObject out = new JsonObject();
        out.addProperty("totalMoney", sum(all).setScale(2).toPlainString());
        out.addProperty("totalCount", String.valueOf(all.size()));
        return ok(out);
    }

    /** MonthSaleResponse of a month "yyyy-MM". */
    private static Router.Reply monthSales(Router.Call c, String month) {
        if (!month.matches("\\d{4}-\\d{2}")) {
            throw new Router.Fail("参数错误: time");
        }
        List<JsonObject> list = sales(c, month);
        JsonArray data = new JsonArray();
        for (JsonObject o : list) {
            JsonObject item = new JsonObject();
            item.addProperty("desc", Backend.str(good(c.db, Backend.num(o, "itemId")), "name") + " ×" + Backend.num(o, "number"));
            item.addProperty("type", Backend.num(o, "orderType") == 1 ? "邮寄" : "自提");
            item.add("money", new JsonPrimitive(money(o)));
            item.add("time", o.get("buyTime"));
            data.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", list.size());
        out.addProperty("totalMoney", sum(list));
        out.add("data", data);
        return ok(out);
    }
}
