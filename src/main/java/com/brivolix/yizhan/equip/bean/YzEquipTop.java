/*
 * Read-only equipment id together with its cover image address.
 */
package com.brivolix.yizhan.equip.bean;

public class YzEquipTop {
    private Long equipId;
    private String coverUrl;

    public Long getEquipId() {
        return equipId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
