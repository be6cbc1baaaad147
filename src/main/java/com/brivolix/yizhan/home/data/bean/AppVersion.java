/*
 * Holds only the download address of an app version.
 */
package com.brivolix.yizhan.home.data.bean;

public class AppVersion {
    private String url;

    public String getUrl() {
        return url;
    }
}
