/*
 * Read-only holder for one publisher product; its id and price are plain strings, so any numeric
 * use needs parsing by the caller.
 */
package com.brivolix.yizhan.publisher.bean;

public class PublisherGoods {
    private String goodsId;
    private String goodsName;
    private String goodsImageUrl;
    private String goodsPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }
}
