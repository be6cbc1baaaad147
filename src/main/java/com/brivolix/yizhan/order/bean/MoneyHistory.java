/*
 * Read-only holder for one balance record: exact amount, hs, remarks and time text. The class only
 * returns hs and attaches no values to it.
 */
package com.brivolix.yizhan.order.bean;

import java.math.BigDecimal;

/**
 * 余额收支记录；hs 区分收入与支出。
 */
public class MoneyHistory {
    private BigDecimal money;
    private Long hs;
    private String remarks;
    private String createTime;

    public BigDecimal getMoney() {
        return money;
    }

    public Long getHs() {
        return hs;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCreateTime() {
        return createTime;
    }
}
