/*
 * Text helpers that return "" for null input: two ways of stripping HTML to plain text, and length
 * capping.
 */
package com.brivolix.yizhan.utils;

import android.text.Html;
import android.text.TextUtils;

import org.jsoup.Jsoup;

public class StringUtils {

    //html 转纯文本，保留换行
    public static String getHtmlText(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // trim drops the trailing newlines that block tags such as <p> leave behind.
        return Html.fromHtml(html).toString().trim();
    }

    //html 转纯文本，空白合并为一个空格
    public static String getHtmlTextByJsoup(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Jsoup.parse(html).text();
    }

    //超过 length 个字符时截断并加 "..."
    public static String limitForEllipsis(String text, int length) {
        if (text == null) {
            return "";
        }
        if (text.length() > length) {
            // With length 5, "abcdefg" becomes "abcde...", so the result can be up to length + 3
            // characters. A negative length makes substring throw.
            return text.substring(0, length) + "...";
        }
        return text;
    }
}
