/*
 * Stand-in for XBanner (com.stx.xhb.androidx): a small working replacement written from this
 * app's calls; not the library's code.
 */
package com.stx.xhb.androidx.entity;

/**
 * An item of an XBanner.
 */
public interface BaseBannerInfo {
    /** The image source of the item. */
    Object getXBannerUrl();

    /** The item's title, or null for none. */
    String getXBannerTitle();
}
