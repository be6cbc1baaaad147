/*
 * Read-only, Serializable order record: id and number, Long type, status and payment codes, exact
 * price, quantity, the bought Good, the delivery Address and time strings. Serializing an Order
 * also serializes the nested Good and Address, so both must be Serializable or writing fails at
 * run time.
 */
package com.brivolix.yizhan.order.bean;

import com.brivolix.yizhan.store.bean.Good;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商城订单；mallItem 为所购商品。
 */
public class Order implements Serializable {
    /**
     * Fixed stream version; instances written under another value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private Long orderId;
    private String orderNo;
    private Long orderType;
    private Long orderStatus;
    private Long payment;
    private BigDecimal price;
    private Long number;
    private Good mallItem;
    private Address address;
    private String buyTime;
    private String completeTime;
    private String com;
    private String comName;
    /**
     * Same key as the "nu" parameter that OrderInfoPresenter sends with requestDeliverGood.
     */
    private String nu;

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Long getOrderType() {
        return orderType;
    }

    public Long getOrderStatus() {
        return orderStatus;
    }

    public Long getPayment() {
        return payment;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Long getNumber() {
        return number;
    }

    public Good getMallItem() {
        return mallItem;
    }

    public Address getAddress() {
        return address;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getCom() {
        return com;
    }

    public String getComName() {
        return comName;
    }

    public String getNu() {
        return nu;
    }
}
