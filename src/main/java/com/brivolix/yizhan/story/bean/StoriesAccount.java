/*
 * Read-only profile of a story account: name, avatar, banner, introduction, follower and post
 * counts, and a follow flag.
 */
package com.brivolix.yizhan.story.bean;

/**
 * 故事号主页
 */
public class StoriesAccount {
    private String name;
    private String avatar;
    private String bannerImg;
    private String introduce;
    private Long followCount;
    private Long publishCount;
    /**
     * Boxed and possibly null, so check before unboxing; StoryInfoFragment defaults the same flag
     * on StoriesContent to 0 when it is null.
     */
    private Integer isFollow;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getIntroduce() {
        return introduce;
    }

    public Long getFollowCount() {
        return followCount;
    }

    public Long getPublishCount() {
        return publishCount;
    }

    public Integer getIsFollow() {
        return isFollow;
    }
}
