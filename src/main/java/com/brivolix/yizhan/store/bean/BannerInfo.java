/*
 * Read-only holder for one banner's title, image and target strings, exposed through getters only.
 */
package com.brivolix.yizhan.store.bean;

public class BannerInfo {
    private String title;
    private String img;
    private String target;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getTarget() {
        return target;
    }
}
