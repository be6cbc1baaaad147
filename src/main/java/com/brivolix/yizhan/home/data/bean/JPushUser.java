/*
 * Write-only pair of platform and registration id; it has setters only.
 */
package com.brivolix.yizhan.home.data.bean;

/**
 * 绑定极光推送的请求体
 */
public class JPushUser {
    private String platform;
    private String registrationId;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
