package com.brivolix.yizhan.BBCBrowser;

/**
 * Referer origins for the browser; BBCReferer is the default used by BBCBrowserActivity.start.
 */
public class RefererConfig {
    public static String BBCReferer = "https://mall.shop.example";
    public static String NFTDEBUGReferer = "https://nft-debug.example/partner";
    public static String NFTReferer = "https://nft.example/partner";
}
