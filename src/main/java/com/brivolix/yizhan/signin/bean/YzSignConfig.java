/*
 * Serializable holder for sign-in settings: an id, the per-day point amount, short and long
 * description texts, an enable value and a bottom image string. Every field is a boxed Long or a
 * String, so each can be null when unset. The accessors only read and write, without checks.
 */
package com.brivolix.yizhan.signin.bean;

import java.io.Serializable;

public class YzSignConfig implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes; changing the value makes those instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private Long dayIntegral;
    private String simpleDesc;
    private String moreDesc;
    private Long signEnable;
    private String bottomImage;

    public Long getDayIntegral() {
        return dayIntegral;
    }

    public void setDayIntegral(Long dayIntegral) {
        this.dayIntegral = dayIntegral;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMoreDesc() {
        return moreDesc;
    }

    public void setMoreDesc(String moreDesc) {
        this.moreDesc = moreDesc;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    public Long getSignEnable() {
        return signEnable;
    }

    public void setSignEnable(Long signEnable) {
        this.signEnable = signEnable;
    }

    public String getBottomImage() {
        return bottomImage;
    }

    public void setBottomImage(String bottomImage) {
        this.bottomImage = bottomImage;
    }
}
