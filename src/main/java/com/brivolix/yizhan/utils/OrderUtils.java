/*
 * getOderStatus and getRefundOderStatus turn status codes into display texts, picking the pickup
 * or post numbering from the order type. filterYJOrder and filterZTOrder turn one list tab into
 * that order kind's status codes and pass them to filterOrder, while filterZZRefundOrder matches
 * refund records itself. The same tab can stand for different codes: FINISHED is 3 for post orders
 * but 2 for pickup orders. Unknown codes give an empty text.
 */
package com.brivolix.yizhan.utils;

import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.order.bean.OrderRefund;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Order status texts and the status filters of the order lists. Post (yj) and pickup (zt) orders
 * number their statuses separately, see StationConstant.MALL_ORDER_STATUS.
 */
public class OrderUtils {

    //订单列表筛选
    public enum ORDER_STATUS {
        /**
         * For ALL, every filter method returns the list it was given, the same instance, not a
         * filtered copy.
         */
        ALL,
        WAIT_SEND,//待发货，仅邮寄
        WAIT_GET,//待收货 / 待取货
        HAS_GET,//已收货 / 已取货
        FINISHED,//已完成
        REFUND//退款
    }

    //驿站退款列表筛选
    public enum ZZ_REFUND_ORDER_STATUS {
        ALL,
        REFUND,//买家申请退款
        STATION_APPROVE,//驿站审核
        HQ_APPROVE,//总部审核
        FINISH//已完成
    }

    /**
     * Any order type other than zt, null included, is read with the post numbering. A zt order
     * with status 1 gives 已取货, while a yj order with status 1 gives 待收货.
     */
    public static String getOderStatus(Order order) {
        // A null status equals none of the codes and falls through to "".
        Long status = order.getOrderStatus();
        if (StationConstant.MALL_ORDER_TYPE.zt.equals(order.getOrderType())) {
            if (StationConstant.MALL_ORDER_STATUS.ZT.ZT_0.equals(status)) {
                return "待取货";
            } else if (StationConstant.MALL_ORDER_STATUS.ZT.ZT_1.equals(status)) {
                return "已取货";
            } else if (StationConstant.MALL_ORDER_STATUS.ZT.ZT_2.equals(status)) {
                return "已完成";
            } else if (StationConstant.MALL_ORDER_STATUS.ZT.ZT_3.equals(status)) {
                return "退款中";
            } else if (StationConstant.MALL_ORDER_STATUS.ZT.ZT_4.equals(status)) {
                return "已退款";
            }
        } else {
            if (StationConstant.MALL_ORDER_STATUS.YJ.YJ_0.equals(status)) {
                return "待发货";
            } else if (StationConstant.MALL_ORDER_STATUS.YJ.YJ_1.equals(status)) {
                return "待收货";
            } else if (StationConstant.MALL_ORDER_STATUS.YJ.YJ_2.equals(status)) {
                return "已收货";
            } else if (StationConstant.MALL_ORDER_STATUS.YJ.YJ_3.equals(status)) {
                return "已完成";
            } else if (StationConstant.MALL_ORDER_STATUS.YJ.YJ_4.equals(status)) {
                return "退款中";
            } else if (StationConstant.MALL_ORDER_STATUS.YJ.YJ_5.equals(status)) {
                return "已退款";
            }
        }
        return "";
    }

    /**
     * Codes outside 0..4, or null, give "". Code 4 has no tab in ZZ_REFUND_ORDER_STATUS, so
     * rejected refunds only show under ALL.
     */
    public static String getRefundOderStatus(OrderRefund refund) {
        Long status = refund.getRefundStatus();
        if (StationConstant.REFUND_STATUS.STATUS_0.equals(status)) {
            return "买家申请退款";
        } else if (StationConstant.REFUND_STATUS.STATUS_1.equals(status)) {
            return "驿站审核通过";
        } else if (StationConstant.REFUND_STATUS.STATUS_2.equals(status)) {
            return "总部审核通过";
        } else if (StationConstant.REFUND_STATUS.STATUS_3.equals(status)) {
            return "退款完成";
        } else if (StationConstant.REFUND_STATUS.STATUS_4.equals(status)) {
            return "退款被拒绝";
        }
        return "";
    }

    //邮寄订单
    public static List<Order> filterYJOrder(List<Order> orders, ORDER_STATUS status) {
        // status must not be null, since switching on a null enum throws NullPointerException.
        switch (status) {
            case WAIT_SEND:
                return filterOrder(orders, StationConstant.MALL_ORDER_STATUS.YJ.YJ_0);
            case WAIT_GET:
                return filterOrder(orders, StationConstant.MALL_ORDER_STATUS.YJ.YJ_1);
            case HAS_GET:
                return filterOrder(orders, StationConstant.MALL_ORDER_STATUS.YJ.YJ_2);
            case FINISHED:
                return filterOrder(orders, StationConstant.MALL_ORDER_STATUS.YJ.YJ_3);
            // The refund tab covers both refunding (4) and refunded (5) post orders.
            case REFUND:
                return filterOrder(orders, StationConstant.MALL_ORDER_STATUS.YJ.YJ_4, StationConstant.MALL_ORDER_STATUS.YJ.YJ_5);
            default:
                return orders;
        }
    }

    //自提订单，没有待发货
    public static List<Order> filterZTOrder(List<Order> orders, ORDER_STATUS status) {
        // Same tab mapping as filterYJOrder, shifted down by one code because pickup orders have
        // no dispatch step.
        switch (status) {
            case WAIT_SEND:
                // A new empty list rather than a filter, since no pickup status means waiting for
                // dispatch.
                return new ArrayList<>();
            case WAIT_GET:
                return filterOrder(orders, StationConstant.MALL_ORDER_STATUS.ZT.ZT_0);
            case HAS_GET:
                return filterOrder(orders, StationConstant.MALL_ORDER_STATUS.ZT.ZT_1);
            case FINISHED:
                return filterOrder(orders, StationConstant.MALL_ORDER_STATUS.ZT.ZT_2);
            case REFUND:
                return filterOrder(orders, StationConstant.MALL_ORDER_STATUS.ZT.ZT_3, StationConstant.MALL_ORDER_STATUS.ZT.ZT_4);
            default:
                return orders;
        }
    }

    /**
     * A null list gives an empty result for a specific tab, but ALL returns it as given, null
     * included.
     */
    public static List<OrderRefund> filterZZRefundOrder(List<OrderRefund> orders, ZZ_REFUND_ORDER_STATUS status) {
        Long refundStatus;
        switch (status) {
            case REFUND:
                refundStatus = StationConstant.REFUND_STATUS.STATUS_0;
                break;
            case STATION_APPROVE:
                refundStatus = StationConstant.REFUND_STATUS.STATUS_1;
                break;
            case HQ_APPROVE:
                refundStatus = StationConstant.REFUND_STATUS.STATUS_2;
                break;
            case FINISH:
                refundStatus = StationConstant.REFUND_STATUS.STATUS_3;
                break;
            default:
                return orders;
        }
        List<OrderRefund> result = new ArrayList<>();
        if (orders != null) {
            for (OrderRefund order : orders) {
                // The constant sits on the left so that a refund with a null status simply does
                // not match.
                if (refundStatus.equals(order.getRefundStatus())) {
                    result.add(order);
                }
            }
        }
        return result;
    }

    /**
     * orders must not be null because it is iterated directly. List.contains compares with equals,
     * so boxed Long codes match by value, and input order is kept.
     */
    private static List<Order> filterOrder(List<Order> orders, Long... statuses) {
        List<Long> statusList = Arrays.asList(statuses);
        List<Order> result = new ArrayList<>();
        for (Order order : orders) {
            if (statusList.contains(order.getOrderStatus())) {
                result.add(order);
            }
        }
        return result;
    }
}
