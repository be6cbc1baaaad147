/*
 * Shop item for the equipment list: name, description, images, price, store, link, purchase flag,
 * status and a mall id. Only goodUrl and hasBuy have setters, so they are the only fields app code
 * can change after the object is built.
 */
package com.brivolix.yizhan.equip.bean;

import java.math.BigDecimal;

/**
 * 设备
 */
public class YzEquip {
    private Long id;
    private String goodName;
    private String goodDesc;
    private String imageUrl;
    private String cornerImage;
    /**
     * BigDecimal keeps the price exact, with none of the rounding that binary floating point adds.
     */
    private BigDecimal price;
    private String storeName;
    private String goodUrl;
    /**
     * Boxed Integer, so it reads as null rather than 0 when no value was filled in.
     */
    private Integer hasBuy;
    private Long status;
    private Long bbcId;

    public Long getId() {
        return id;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodDesc() {
        return goodDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCornerImage() {
        return cornerImage;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getGoodUrl() {
        return goodUrl;
    }

    public void setGoodUrl(String goodUrl) {
        this.goodUrl = goodUrl;
    }

    public Integer getHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(Integer hasBuy) {
        this.hasBuy = hasBuy;
    }

    public Long getStatus() {
        return status;
    }

    public Long getBbcId() {
        return bbcId;
    }
}
