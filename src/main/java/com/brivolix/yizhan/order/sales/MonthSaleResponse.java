/*
 * Nothing here checks that totalCount equals the size of data or that totalMoney is the sum of the
 * items' money; both totals are taken as given.
 */
package com.brivolix.yizhan.order.sales;

import java.math.BigDecimal;
import java.util.List;

/**
 * 某月销售：总笔数、总金额与明细。
 */
public class MonthSaleResponse {
    private Long totalCount;
    private BigDecimal totalMoney;
    private List<MonthSaleItem> data;

    public Long getTotalCount() {
        return totalCount;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public List<MonthSaleItem> getData() {
        return data;
    }
}
