/*
 * Holds a publisher's id and four image strings (top, background, text, banner) as a serializable
 * bean with plain accessors and no checks, so any field may be null.
 */
package com.brivolix.yizhan.home.data.bean;

import java.io.Serializable;

/**
 *发布者配置项
 */
public class PublisherConf implements Serializable{
    /**
     * Fixed at 1 so serialized instances still match this class after compatible field changes;
     * change it only to reject older data.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private String imgTop;
    private String imgBg;
    private String imgText;
    private String imgBanner;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgTop() {
        return imgTop;
    }

    public void setImgTop(String imgTop) {
        this.imgTop = imgTop;
    }

    public String getImgBg() {
        return imgBg;
    }

    public void setImgBg(String imgBg) {
        this.imgBg = imgBg;
    }

    public String getImgText() {
        return imgText;
    }

    public void setImgText(String imgText) {
        this.imgText = imgText;
    }

    public String getImgBanner() {
        return imgBanner;
    }

    public void setImgBanner(String imgBanner) {
        this.imgBanner = imgBanner;
    }
}
