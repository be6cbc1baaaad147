/*
 * Read-only holder of four BigDecimal amounts: total, money, freezeMoney and revenue. The class
 * neither computes nor checks any relation between them.
 */
package com.brivolix.yizhan.order.bean;

import java.math.BigDecimal;

/**
 * 站长余额
 */
public class UserMoney {
    private BigDecimal total;
    private BigDecimal money;
    private BigDecimal freezeMoney;
    private BigDecimal revenue;

    public BigDecimal getTotal() {
        return total;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public BigDecimal getFreezeMoney() {
        return freezeMoney;
    }

    public BigDecimal getRevenue() {
        return revenue;
    }
}
