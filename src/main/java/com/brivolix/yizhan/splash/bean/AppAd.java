/*
 * Holds a splash ad's image and display duration; both fields are boxed, so a missing duration
 * reads as null.
 */
package com.brivolix.yizhan.splash.bean;

/**
 * 启动页广告。会以 fastjson 缓存到本地并读回，所以字段都有 getter 和 setter。
 */
public class AppAd {
    private String adImg;
    private Integer adDuration;

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public Integer getAdDuration() {
        return adDuration;
    }

    public void setAdDuration(Integer adDuration) {
        this.adDuration = adDuration;
    }
}
