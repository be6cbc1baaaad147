/*
 * Read-only, Serializable refund record: order number, item name and cover, station name, exact
 * fee, description and a Long status. It stores names and the cover directly rather than a nested
 * Good.
 */
package com.brivolix.yizhan.order.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 退款单
 */
public class OrderRefund implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orderNo;
    private String itemName;
    private String cover;
    private String stationName;
    private BigDecimal refundFee;
    private String refundDesc;
    /**
     * Boxed Long that may be null; compare with equals, or unbox only after a null check.
     */
    private Long refundStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public String getItemName() {
        return itemName;
    }

    public String getCover() {
        return cover;
    }

    public String getStationName() {
        return stationName;
    }

    public BigDecimal getRefundFee() {
        return refundFee;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public Long getRefundStatus() {
        return refundStatus;
    }
}
