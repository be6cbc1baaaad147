/*
 * One page of a recommended-goods list response: a status code, a more-pages flag, a page total,
 * and a RecommendGoods payload that holds the items. It has only getters and setters, no logic.
 */
package com.brivolix.yizhan.home.data.bean;

/**
 * 推荐商品列表
 */
public class GoodsListVo {

    private Integer code;
    /**
     * Boxed, so it stays null when never set, and unboxing it in a condition would throw.
     */
    private Boolean hasmore;
    private Integer page_total;
    private RecommendGoods datas;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Boolean getHasmore() {
        return hasmore;
    }

    public void setHasmore(Boolean hasmore) {
        this.hasmore = hasmore;
    }

    public Integer getPage_total() {
        return page_total;
    }

    public void setPage_total(Integer page_total) {
        this.page_total = page_total;
    }

    public RecommendGoods getDatas() {
        return datas;
    }

    public void setDatas(RecommendGoods datas) {
        this.datas = datas;
    }
}
