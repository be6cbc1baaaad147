/*
 * Mutable holder for a delivery address: addressee, phone, address text and a default flag. It is
 * Serializable, so it can travel inside Order, which holds one and is Serializable too.
 */
package com.brivolix.yizhan.order.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Address implements Serializable {
    /**
     * Fixed serialization version id; changing it makes instances written with the old value fail
     * to read back.
     */
    private static final long serialVersionUID = 1L;
    private Long addresId;
    private String addressee;
    private String phone;
    private String address;
    /**
     * Integer rather than boolean, so it can be null; the class gives no meaning to its values.
     */
    private Integer isDefault;

    public Long getAddresId() {
        return addresId;
    }

    public void setAddresId(Long addresId) {
        this.addresId = addresId;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }
}
