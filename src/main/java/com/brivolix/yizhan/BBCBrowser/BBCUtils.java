/*
 * Builds shop page URLs under one fixed API base and opens them in the browser screen with the
 * back button shown and the default referer. Each URL ends in a token query parameter that SPUtils
 * reads under KEY_TOKEN at call time, so each call picks up whatever is stored at that moment.
 * Path ids are inserted with String.format using the device locale.
 */
package com.brivolix.yizhan.BBCBrowser;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.SPUtils;

import java.util.Locale;

public class BBCUtils {
    public static void startSubjectActivity(Context ctx, String id) {
        // Example: id 42 and stored token abc give the base followed by bbc/special/42?token=abc.
        BBCBrowserActivity.start(ctx, true, "https://admin.shop.example/prod-api/" +
                String.format(Locale.getDefault(), "bbc/special/%s?token=", id) + SPUtils.getInstance().getString("KEY_TOKEN"));
    }

    public static void startOrderActivity(Context ctx) {
        BBCBrowserActivity.start(ctx, true, "https://admin.shop.example/prod-api/" +
                "bbc/member?token=" + SPUtils.getInstance().getString("KEY_TOKEN"));
    }

    public static void startGoodInfoActivity(Context ctx, String id) {
        BBCBrowserActivity.start(ctx, true, "https://admin.shop.example/prod-api/" +
                String.format(Locale.getDefault(), "bbc/product_detail/%s?token=", id) + SPUtils.getInstance().getString("KEY_TOKEN"));
    }

    public static void startCardActivity(Context ctx) {
        BBCBrowserActivity.start(ctx, true, "https://admin.shop.example/prod-api/" +
                "bbc/cart_list?token=" + SPUtils.getInstance().getString("KEY_TOKEN"));
    }

    public static void startGoodFavActivity(Context ctx) {
        BBCBrowserActivity.start(ctx, true, "https://admin.shop.example/prod-api/" +
                "bbc/favorites?token=" + SPUtils.getInstance().getString("KEY_TOKEN"));
    }

    public static void startStoreFavActivity(Context ctx) {
        BBCBrowserActivity.start(ctx, true, "https://admin.shop.example/prod-api/" +
                "bbc/favorites_store?token=" + SPUtils.getInstance().getString("KEY_TOKEN"));
    }

    public static void startStoreHomeActivity(Context ctx) {
        BBCBrowserActivity.start(ctx, true, getStoreHome());
    }

    public static void startChatInfoActivity(Context ctx, String id) {
        BBCBrowserActivity.start(ctx, true, "https://admin.shop.example/prod-api/" +
                String.format(Locale.getDefault(), "bbc/chat_info/%s?token=", id) + SPUtils.getInstance().getString("KEY_TOKEN"));
    }

    public static void startStoreActivity(Context ctx, String id) {
        BBCBrowserActivity.start(ctx, true, "https://admin.shop.example/prod-api/" +
                String.format(Locale.getDefault(), "bbc/store/%s?token=", id) + SPUtils.getInstance().getString("KEY_TOKEN"));
    }

    /**
     * Same URL that startStoreHomeActivity opens, for callers that load it themselves.
     */
    public static String getStoreHome() {
        return "https://admin.shop.example/prod-api/" + "bbc/home?token=" + SPUtils.getInstance().getString("KEY_TOKEN");
    }

    /**
     * Wraps any link in the target2 path. Uri.encode escapes href so that its own ? = & stay
     * inside the href value; for example, a?b=1 becomes a%3Fb%3D1. The token is inserted without
     * encoding.
     */
    public static String getRedirectUrl(String href) {
        return "https://admin.shop.example/prod-api/" + String.format("bbc/target2?token=%s&href=%s", SPUtils.getInstance().getString("KEY_TOKEN"), Uri.encode(href));
    }
}
