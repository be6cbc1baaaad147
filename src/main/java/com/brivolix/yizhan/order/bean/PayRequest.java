/*
 * Carries the purchase request handed to the presenter: item, order type, quantity, payment method
 * and delivery address id. Payment starts as WX, so a request whose payment is never set is a
 * WeChat payment.
 */
package com.brivolix.yizhan.order.bean;

public class PayRequest {
    private Long payment= PAYMENT.WX;
    private Long itemId;
    private Long orderType;
    private Long number;
    private Long addresId;

    public Long getPayment() {
        return payment;
    }

    public void setPayment(Long payment) {
        this.payment = payment;
    }

    /**
     * Payment codes are 0 for WeChat and 1 for points. Being boxed Long values, they are compared
     * with equals elsewhere.
     */
    public interface PAYMENT {
        Long WX = 0L;
        Long INTEGRAL = 1L;
    }

    /**
     * Order type codes. The buy screen sends zt (0) for self pickup without an address, and yj (1)
     * for mail delivery with an address id.
     */
    public interface MALL_ORDER_TYPE {
        Long zt = 0L;
        Long yj = 1L;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getOrderType() {
        return orderType;
    }

    public void setOrderType(Long orderType) {
        this.orderType = orderType;
    }

    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    public Long getAddresId() {
        return addresId;
    }

    public void setAddresId(Long addresId) {
        this.addresId = addresId;
    }
}
