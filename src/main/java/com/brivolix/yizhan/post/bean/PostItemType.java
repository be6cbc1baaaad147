/*
 * Declares two shared int codes, 0 and 1, for post list entries.
 */
package com.brivolix.yizhan.post.bean;

public interface PostItemType {
    int TYPE_POST_ADS = 0;
    int TYPE_POST = 1;
}
