/*
 * Menu entry with name, icon, type, status and target address. Every field has both a getter and a
 * setter.
 */
package com.brivolix.yizhan.home.data.bean;

/**
 * 首页菜单栏目。菜单会以 fastjson 缓存到本地并读回，所以字段都有 getter 和 setter。
 */
public class AppChannelSetting {
    private String channelName;
    private String channelIcon;
    /**
     * Type and status are boxed Longs. Compare them with equals or after unboxing, because == on
     * Long compares references outside the small cached range.
     */
    private Long channelType;
    private Long channelStatus;
    private String channelUrl;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    public Long getChannelType() {
        return channelType;
    }

    public void setChannelType(Long channelType) {
        this.channelType = channelType;
    }

    public Long getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(Long channelStatus) {
        this.channelStatus = channelStatus;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }
}
