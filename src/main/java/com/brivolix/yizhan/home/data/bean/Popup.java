/*
 * Popup record from the server plus localImagePath. localImagePath is the only field with a setter
 * and is set on the device.
 */
package com.brivolix.yizhan.home.data.bean;

/**
 * 首页插屏；localImagePath 是下载到本地的封面。
 */
public class Popup {
    private String title;
    private String cover;
    private String target;
    private Long openType;
    private Long popupType;
    private Long popupRule;
    /**
     * Stays null until setLocalImagePath is called, so readers need a null check before they use
     * it.
     */
    private String localImagePath;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getTarget() {
        return target;
    }

    public Long getOpenType() {
        return openType;
    }

    public Long getPopupType() {
        return popupType;
    }

    public Long getPopupRule() {
        return popupRule;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }
}
