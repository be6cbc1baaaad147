/*
 * Read-only holder for a publisher's id, name, logo, banner and introduction text, exposed through
 * getters only.
 */
package com.brivolix.yizhan.publisher.bean;

public class Publisher {
    private Long id;
    private String name;
    private String logo;
    private String banner;
    private String introduce;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBanner() {
        return banner;
    }

    public String getIntroduce() {
        return introduce;
    }
}
