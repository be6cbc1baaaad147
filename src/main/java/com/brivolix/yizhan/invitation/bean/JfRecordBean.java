/*
 * Read-only record row holding a user name, a time string and a boxed Long score.
 */
package com.brivolix.yizhan.invitation.bean;

public class JfRecordBean {
    private String userName;
    private String time;
    private Long score;

    public String getUserName() {
        return userName;
    }

    public String getTime() {
        return time;
    }

    public Long getScore() {
        return score;
    }
}
