/*
 * Read-only mall goods record. Every field is a String, including the price and the star rating.
 */
package com.brivolix.yizhan.home.data.bean;

/**
 * BBC 商城的商品，字段名沿用商城接口的写法。
 */
public class BBCGoodsItem {
    private String goods_id;
    private String goods_name;
    private String goods_jingle;
    /**
     * The price is text, so converting it to a number can fail on an empty or non-numeric value.
     */
    private String goods_price;
    private String goods_image_url;
    private String evaluation_good_star;
    private String author;
    private String publishing_company;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_jingle() {
        return goods_jingle;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    /**
     * The rating is a String too, and a numeric parse of it faces the same empty-value case.
     */
    public String getEvaluation_good_star() {
        return evaluation_good_star;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublishing_company() {
        return publishing_company;
    }
}
