/*
 * Shared banner record. The banner widget takes img as its image and title as its caption through
 * the two overrides.
 */
package com.brivolix.yizhan.home.data.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

/**
 * 轮播图、广告位和专题共用的条目
 */
public class MallBanner implements BaseBannerInfo {
    private String title;
    private String img;
    private String target;
    private String homeurl;
    /**
     * openType and channelType are boxed Longs whose meaning is not defined here, so callers
     * decide what to do with them.
     */
    private Long openType;
    private Long channelType;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getTarget() {
        return target;
    }

    public String getHomeurl() {
        return homeurl;
    }

    public Long getOpenType() {
        return openType;
    }

    public Long getChannelType() {
        return channelType;
    }

    @Override
    public String getXBannerUrl() {
        return img;
    }
    @Override
    public String getXBannerTitle() {
        return title;
    }
}
