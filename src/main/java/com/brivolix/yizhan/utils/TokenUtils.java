package com.brivolix.yizhan.utils;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.global.SPKey;

/**
 * The login token lives in SPUtils under KEY_TOKEN; HttpInterceptor sends it and the splash
 * screen treats a non-empty one as signed in.
 */
public class TokenUtils {

    public static void putToken(String token) {
        SPUtils.getInstance().put(SPKey.KEY_TOKEN, token);
    }

    public static void clearToken() {
        SPUtils.getInstance().remove(SPKey.KEY_TOKEN);
    }
}
