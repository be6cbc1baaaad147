/*
 * Mutable story account record that, per the class comment, also serves as the entry application
 * form, with image fields holding local paths. Name, company, contact, business, ID card and
 * follow fields have setters for filling the form, while storiesId and avatar have only getters,
 * so code outside the class cannot assign them.
 */
package com.brivolix.yizhan.story.bean;

/**
 * 故事号；入驻申请时也作表单（图片字段为本地路径）。
 */
public class StoriesAccountVo {
    private Long storiesId;
    private String name;
    private String avatar;
    private String company;
    private String companyAddress;
    private String companyContacts;
    private String mobile;
    private String business;
    /**
     * During an application these hold local image paths rather than urls, so code reading them
     * must not treat them as remote addresses.
     */
    private String idcardFront;
    private String idcardBack;
    /**
     * Boxed flag, possibly null; unbox only after a null check.
     */
    private Integer isFollow;

    /**
     * With no setter, an instance made with new keeps storiesId null.
     */
    public Long getStoriesId() {
        return storiesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyContacts() {
        return companyContacts;
    }

    public void setCompanyContacts(String companyContacts) {
        this.companyContacts = companyContacts;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getIdcardFront() {
        return idcardFront;
    }

    public void setIdcardFront(String idcardFront) {
        this.idcardFront = idcardFront;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public void setIdcardBack(String idcardBack) {
        this.idcardBack = idcardBack;
    }

    public Integer getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(Integer isFollow) {
        this.isFollow = isFollow;
    }
}
