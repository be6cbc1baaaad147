/*
 * Holds three lists: date strings, BigDecimal amounts and Long counts. The class never checks that
 * they line up or have equal sizes, and each may be null.
 */
package com.brivolix.yizhan.order.bean;

import java.math.BigDecimal;
import java.util.List;

public class MonthSalesBean {
    private List<String> dateList;
    private List<BigDecimal> priceList;
    private List<Long> countList;

    public List<String> getDateList() {
        return dateList;
    }

    public List<BigDecimal> getPriceList() {
        return priceList;
    }

    public List<Long> getCountList() {
        return countList;
    }
}
