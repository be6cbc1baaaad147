/*
 * Read-only equipment category, made of an id and a display name.
 */
package com.brivolix.yizhan.equip.bean;

public class YzEquipClassfiy {
    private Long classifyId;
    private String classifyName;

    public Long getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }
}
