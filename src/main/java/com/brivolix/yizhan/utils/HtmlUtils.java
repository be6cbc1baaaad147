/*
 * Parses HTML fragments with Jsoup, either to list their image URLs or to wrap them in a page
 * sized to the phone's width, which initLocalWebView then loads.
 */
package com.brivolix.yizhan.utils;

import android.text.TextUtils;
import android.webkit.WebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich-text fields from the server (HTML fragments) shown in WebViews.
 */
public class HtmlUtils {

    //html 中所有图片的地址，按出现顺序
    public static List<String> returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return urls;
        }
        // Only img tags with a src attribute count, and the value is kept as written, so relative
        // URLs are not resolved.
        for (Element img : Jsoup.parse(html).select("img[src]")) {
            urls.add(img.attr("src"));
        }
        return urls;
    }

    //补全为适配手机宽度的页面：图片、视频和表格不超出屏幕宽度
    public static String getNewData(String html) {
        // Jsoup wraps the fragment in html, head and body tags, so head() exists even for plain
        // text, and null is treated as empty.
        Document document = Jsoup.parse(html == null ? "" : html);
        // Sets the page to the device width with zoom off; the style below caps images, videos and
        // tables at 100% of that width.
        document.head().append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">");
        document.head().append("<style>img,video,table{max-width:100% !important;height:auto !important;}"
                + "body{margin:0;padding:0 2px;word-wrap:break-word;}</style>");
        return document.toString();
    }

    //直接显示一段本地 html
    public static void initLocalWebView(WebView webView, String html) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // The base URL is null, so relative links and images in the html have no base to resolve
        // against.
        webView.loadDataWithBaseURL(null, getNewData(html), "text/html", "utf-8", null);
    }
}
