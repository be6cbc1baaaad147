/*
 * Write-only request body for a question to an expert. It has setters and no getters.
 */
package com.brivolix.yizhan.expert.bean;

/**
 * 向专家提问的请求体
 */
public class AskDetail {
    private Long expertId;
    private String title;
    private String desc;
    /**
     * isHide is a Long and isOpen an Integer. Both stay null unless their setters are called.
     */
    private Long isHide;
    private Integer isOpen;

    public void setExpertId(Long expertId) {
        this.expertId = expertId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsHide(Long isHide) {
        this.isHide = isHide;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }
}
