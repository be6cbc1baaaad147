package com.brivolix.yizhan.home;

/**
 * 首页tab枚举
 */

public enum MainTabEnum {
    /**
     * Declaration order fixes each ordinal; reordering changes ordinal values.
     */
    HOME_FRAGMENT_TAG,
    STORE_FRAGMENT_TAG,
    MY_FRAGMENT_TAG,
    COMMUNITY_FRAGMENT_TAG,
    CART_FRAGMENT_TAG,
}
