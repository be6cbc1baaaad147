/*
 * Read-only holder for a user's profile and totals: id, name, avatar, mobile, user type, points
 * and three counts. Nothing in the class assigns a field, so every getter returns null until the
 * object is filled from outside.
 */
package com.brivolix.yizhan.my.bean;

public class UserInfo {
    private Long userId;
    private String userName;
    private String avatar;
    private String mobile;
    private String userType;
    /**
     * This and the three counts below are boxed Longs, so callers must handle null as well as
     * zero.
     */
    private Long integral;
    private Long myPostCount;
    private Long myExpertCount;
    private Long myFavCount;

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserType() {
        return userType;
    }

    public Long getIntegral() {
        return integral;
    }

    public Long getMyPostCount() {
        return myPostCount;
    }

    public Long getMyExpertCount() {
        return myExpertCount;
    }

    public Long getMyFavCount() {
        return myFavCount;
    }
}
