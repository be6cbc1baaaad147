/*
 * Holds the time of one sign-in record as a string.
 */
package com.brivolix.yizhan.signin.bean;

public class YzSignRecord {
    private String signTime;

    public String getSignTime() {
        return signTime;
    }
}
