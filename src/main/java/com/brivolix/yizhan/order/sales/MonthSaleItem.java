/*
 * Read-only holder for one monthly sales entry: description, a type string, exact amount and time
 * text. type is returned as given, not parsed.
 */
package com.brivolix.yizhan.order.sales;

import java.math.BigDecimal;

/**
 * 月度销售中的一笔
 */
public class MonthSaleItem {
    private String desc;
    private String type;
    private BigDecimal money;
    private String time;

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
