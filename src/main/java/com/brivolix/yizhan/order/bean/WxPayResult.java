/*
 * Holds the purchase response: the created order number plus WeChat pay parameters. The buy screen
 * treats null pay parameters as an order that needs no WeChat step and opens the order info
 * directly.
 */
package com.brivolix.yizhan.order.bean;

import com.brivolix.yizhan.wxapi.WxPayBean;

public class WxPayResult {
    String orderNo;
    WxPayBean wx;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public WxPayBean getWxPayBean() {
        return wx;
    }

    public void setWxPayBean(WxPayBean wxPayBean) {
        wx = wxPayBean;
    }
}
