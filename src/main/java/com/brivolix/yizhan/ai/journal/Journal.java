/*
 * Read-only record of one journal issue: id, title, charge flag, exact BigDecimal price, purchase
 * flag and its pages. It exposes getters only, and nothing in the class ever sets a field.
 */
package com.brivolix.yizhan.ai.journal;

import java.math.BigDecimal;
import java.util.List;

/**
 * 期刊课程里的一期
 */
public class Journal {
    private Long journalId;
    private String title;
    private Long isCharge;
    private BigDecimal price;
    private Integer isBuy;
    /**
     * Null unless the data that filled this object included pages, so check before iterating.
     */
    private List<JournalPage> journalPages;

    public Long getJournalId() {
        return journalId;
    }

    public String getTitle() {
        return title;
    }

    public Long getIsCharge() {
        return isCharge;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Integer getIsBuy() {
        return isBuy;
    }

    public List<JournalPage> getJournalPages() {
        return journalPages;
    }
}
