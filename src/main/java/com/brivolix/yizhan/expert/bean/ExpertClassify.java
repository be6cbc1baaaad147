/*
 * Read-only expert category: id, display name and icon image address.
 */
package com.brivolix.yizhan.expert.bean;

public class ExpertClassify {
    private Long classifyId;
    private String name;
    private String imageUrl;

    public Long getClassifyId() {
        return classifyId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
