/*
 * A product entry placed in a post feed, with name, cover, station name, price and unit text.
 * price is a BigDecimal, so format it directly rather than through double arithmetic.
 */
package com.brivolix.yizhan.post.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;

/**
 * 信息流中插入的商品广告
 */
public class PostAds implements MultiItemEntity {
    private Long itemId;
    private String name;
    private String cover;
    private String stationName;
    private BigDecimal price;
    private String unitStr;

    public Long getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getStationName() {
        return stationName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getUnitStr() {
        return unitStr;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
