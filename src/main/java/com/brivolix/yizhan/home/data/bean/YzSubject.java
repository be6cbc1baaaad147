package com.brivolix.yizhan.home.data.bean;

import java.io.Serializable;

/**
 * A serializable bean describing a subject: id, name, images, status, top and sort values,
 * description, create and update stamps with user ids, goods count, banner and background images,
 * a type, and a separate string id and title. It holds data only. Every field is boxed or a
 * String, so any may be null, and nothing checks or converts values.
 */
public class YzSubject implements Serializable {
    /**
     * Kept at 1 so previously serialized instances stay readable after compatible changes to the
     * fields below.
     */
    private static final long serialVersionUID = 1L;
    /**
     * subjectId is a Long while bbcSubjectId below is a String, so the two ids cannot be compared
     * without converting one.
     */
    private Long subjectId;
    private String subjectName;
    private String subjectImg;
    /**
     * subjectStatus, subjectTop and subjectSort are raw Long values with no range or meaning given
     * here, so callers must allow for null.
     */
    private Long subjectStatus;
    private String subjectDesc;
    private Long subjectTop;
    private Long subjectSort;
    /**
     * Times are kept as Strings and never parsed here, so their format is whatever was stored into
     * them.
     */
    private String createTime;
    private Long createId;
    private String updateTime;
    private Long updateId;
    /**
     * Stored on its own, so nothing here keeps it in step with an actual count of goods.
     */
    private Long goodsNumber;
    private String subjectBanner;
    private String subjectBg;

    private String buttonBg;
    private Long subjectType;
    private String bbcSubjectId;
    private String bbcSubjectTitle;

    public Long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectImg() {
        return subjectImg;
    }

    public void setSubjectImg(String subjectImg) {
        this.subjectImg = subjectImg;
    }

    public Long getSubjectStatus() {
        return subjectStatus;
    }

    public void setSubjectStatus(Long subjectStatus) {
        this.subjectStatus = subjectStatus;
    }

    public String getSubjectDesc() {
        return subjectDesc;
    }

    public void setSubjectDesc(String subjectDesc) {
        this.subjectDesc = subjectDesc;
    }

    public Long getSubjectTop() {
        return subjectTop;
    }

    public void setSubjectTop(Long subjectTop) {
        this.subjectTop = subjectTop;
    }

    public Long getSubjectSort() {
        return subjectSort;
    }

    public void setSubjectSort(Long subjectSort) {
        this.subjectSort = subjectSort;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getCreateId() {
        return createId;
    }

    public void setCreateId(Long createId) {
        this.createId = createId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateId() {
        return updateId;
    }

    public void setUpdateId(Long updateId) {
        this.updateId = updateId;
    }

    public Long getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(Long goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getSubjectBanner() {
        return subjectBanner;
    }

    public void setSubjectBanner(String subjectBanner) {
        this.subjectBanner = subjectBanner;
    }

    public String getSubjectBg() {
        return subjectBg;
    }

    public void setSubjectBg(String subjectBg) {
        this.subjectBg = subjectBg;
    }

    public String getButtonBg() {
        return buttonBg;
    }

    public void setButtonBg(String buttonBg) {
        this.buttonBg = buttonBg;
    }

    public Long getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(Long subjectType) {
        this.subjectType = subjectType;
    }

    public String getBbcSubjectId() {
        return bbcSubjectId;
    }

    public void setBbcSubjectId(String bbcSubjectId) {
        this.bbcSubjectId = bbcSubjectId;
    }

    public String getBbcSubjectTitle() {
        return bbcSubjectTitle;
    }

    public void setBbcSubjectTitle(String bbcSubjectTitle) {
        this.bbcSubjectTitle = bbcSubjectTitle;
    }

    /**
     * Static, so it reads the shared constant without an instance; it always returns 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
