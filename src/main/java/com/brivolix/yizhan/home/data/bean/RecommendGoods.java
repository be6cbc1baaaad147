/*
 * The recommended-goods payload inside GoodsListVo: the BBCGoodsItem list for one page plus a rule
 * string, held without checks, so either may be null or empty.
 */
package com.brivolix.yizhan.home.data.bean;

import java.util.List;

/**
 * 首页推荐商品
 */
public class RecommendGoods {

    private List<BBCGoodsItem> goods_list;
    private String nm_rule_str;

    public List<BBCGoodsItem> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<BBCGoodsItem> goods_list) {
        this.goods_list = goods_list;
    }

    public String getNm_rule_str() {
        return nm_rule_str;
    }

    public void setNm_rule_str(String nm_rule_str) {
        this.nm_rule_str = nm_rule_str;
    }
}
