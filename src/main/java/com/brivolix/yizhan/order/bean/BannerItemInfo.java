/*
 * Holds one entry for the XBanner widget. The banner image comes from info, and no title text is
 * supplied to the widget because its title getter returns null. The link url and title are kept
 * for callers that handle the click.
 */
package com.brivolix.yizhan.order.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class BannerItemInfo implements BaseBannerInfo {
    private String info;
    private String url;
    private String title;

    public BannerItemInfo(String info, String url, String title) {
        this.info = info;
        this.url = url;
        this.title = title;
    }

    @Override
    public String getXBannerUrl() {
        return info;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
    public String getLinkUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
