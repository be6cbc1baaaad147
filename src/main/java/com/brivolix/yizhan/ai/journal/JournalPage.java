/*
 * Holds one page of a journal: its own id, its journal's id, a page number and two image URLs. It
 * is Serializable, so instances can go through Java serialization.
 */
package com.brivolix.yizhan.ai.journal;

import java.io.Serializable;

/**
 * 期刊每一页的数据
 */
public class JournalPage implements Serializable {
    private Long pageId;
    private Long journalId;
    private Long pageNo;
    private String pageUrl;
    /**
     * The journal viewer reads only this URL, taking the pages in list order without sorting by
     * pageNo.
     */
    private String hdUrl;

    public Long getPageId() {
        return pageId;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public Long getJournalId() {
        return journalId;
    }

    public void setJournalId(Long journalId) {
        this.journalId = journalId;
    }

    public Long getPageNo() {
        return pageNo;
    }

    public void setPageNo(Long pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }
}
