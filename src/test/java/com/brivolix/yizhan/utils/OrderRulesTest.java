/*
 * Checks OrderUtils' status texts and list filters on orders and refunds built from JSON by Gson,
 * so each case sets only the fields it needs. The same orderStatus code gives a different text and
 * a different filter match depending on orderType. Refund lists are filtered by refundStatus
 * through a separate enum, ZZ_REFUND_ORDER_STATUS.
 */
package com.brivolix.yizhan.utils;

import static org.junit.Assert.assertEquals;

import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.order.bean.OrderRefund;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The order lists' status texts and filters: pickup (zt, type 0) and post (yj, type 1) number their statuses apart. */
public class OrderRulesTest {

    /**
     * The TypeToken carries the element type through erasure; with a raw List type Gson would
     * build maps instead of Order or OrderRefund objects.
     */
    private static <T> List<T> parse(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    /**
     * Keeps list order, so the list asserts check both which orders pass a filter and the order
     * they come back in.
     */
    private static List<Long> ids(List<Order> orders) {
        List<Long> ids = new ArrayList<>();
        for (Order order : orders) {
            ids.add(order.getOrderId());
        }
        return ids;
    }

    @Test
    public void theSameStatusCodeReadsByOrderType() {
        List<Order> orders = parse("[{\"orderType\":0,\"orderStatus\":0},{\"orderType\":1,\"orderStatus\":0},"
                + "{\"orderType\":1,\"orderStatus\":5},{\"orderType\":0,\"orderStatus\":9}]", new TypeToken<List<Order>>() { });
        // Status 0 reads "awaiting pickup" for a pickup order and "awaiting shipment" for a post
        // order.
        assertEquals("待取货", OrderUtils.getOderStatus(orders.get(0)));
        assertEquals("待发货", OrderUtils.getOderStatus(orders.get(1)));
        assertEquals("已退款", OrderUtils.getOderStatus(orders.get(2)));
        // An unknown code gives an empty string rather than null.
        assertEquals("", OrderUtils.getOderStatus(orders.get(3)));
    }

    @Test
    public void listFiltersPickStatusesPerType() {
        // No orderType is set in this JSON, so the filters below are judged by orderStatus alone.
        List<Order> post = parse("[{\"orderId\":1,\"orderStatus\":0},{\"orderId\":2,\"orderStatus\":4},{\"orderId\":3,\"orderStatus\":5},"
                + "{\"orderId\":4,\"orderStatus\":1}]", new TypeToken<List<Order>>() { });
        // WAIT_SEND keeps only status 0 and REFUND keeps statuses 4 and 5; ALL returns all four,
        // status 1 included.
        assertEquals(List.of(1L), ids(OrderUtils.filterYJOrder(post, OrderUtils.ORDER_STATUS.WAIT_SEND)));
        assertEquals(List.of(2L, 3L), ids(OrderUtils.filterYJOrder(post, OrderUtils.ORDER_STATUS.REFUND)));
        assertEquals(4, OrderUtils.filterYJOrder(post, OrderUtils.ORDER_STATUS.ALL).size());

        List<Order> pickup = parse("[{\"orderId\":5,\"orderStatus\":0},{\"orderId\":6,\"orderStatus\":3}]", new TypeToken<List<Order>>() { });
        // For pickup orders WAIT_SEND matches nothing, WAIT_GET matches status 0 and REFUND
        // matches status 3, so one enum value selects different codes per order type.
        assertEquals(List.of(), ids(OrderUtils.filterZTOrder(pickup, OrderUtils.ORDER_STATUS.WAIT_SEND)));
        assertEquals(List.of(5L), ids(OrderUtils.filterZTOrder(pickup, OrderUtils.ORDER_STATUS.WAIT_GET)));
        assertEquals(List.of(6L), ids(OrderUtils.filterZTOrder(pickup, OrderUtils.ORDER_STATUS.REFUND)));
    }

    @Test
    public void stationRefundListFiltersByReviewStep() {
        List<OrderRefund> refunds = parse("[{\"orderNo\":\"a\",\"refundStatus\":0},{\"orderNo\":\"b\",\"refundStatus\":1},"
                + "{\"orderNo\":\"c\",\"refundStatus\":3}]", new TypeToken<List<OrderRefund>>() { });
        // STATION_APPROVE matches refundStatus 1 only; FINISH keeps exactly one of the other two
        // entries.
        assertEquals("b", OrderUtils.filterZZRefundOrder(refunds, OrderUtils.ZZ_REFUND_ORDER_STATUS.STATION_APPROVE).get(0).getOrderNo());
        assertEquals(1, OrderUtils.filterZZRefundOrder(refunds, OrderUtils.ZZ_REFUND_ORDER_STATUS.FINISH).size());
        assertEquals(3, OrderUtils.filterZZRefundOrder(refunds, OrderUtils.ZZ_REFUND_ORDER_STATUS.ALL).size());
        // refundStatus 1 reads "station review approved", the same step the STATION_APPROVE filter
        // selects.
        assertEquals("驿站审核通过", OrderUtils.getRefundOderStatus(refunds.get(1)));
    }
}
