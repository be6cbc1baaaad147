/*
 * Read-only holder for one withdrawal application: amount, a Long status, the applicant's reason,
 * a reject reason and the creation time as text.
 */
package com.brivolix.yizhan.order.bean;

import java.math.BigDecimal;

/**
 * 提现申请
 */
public class MoneyApply {
    /**
     * BigDecimal keeps the amount exact; compare amounts with compareTo, since equals also checks
     * scale.
     */
    private BigDecimal applyMoney;
    private Long applyStatus;
    private String reason;
    private String rejectReason;
    private String createTime;

    public BigDecimal getApplyMoney() {
        return applyMoney;
    }

    public Long getApplyStatus() {
        return applyStatus;
    }

    public String getReason() {
        return reason;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getCreateTime() {
        return createTime;
    }
}
