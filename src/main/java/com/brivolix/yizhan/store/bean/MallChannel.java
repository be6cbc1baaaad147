/*
 * Serializable, mutable channel entry with a name, an icon, and numeric type and value fields.
 * Every field has a getter and a setter, so a bean-based serializer such as fastjson can write a
 * channel out and rebuild it, as the class comment notes.
 */
package com.brivolix.yizhan.store.bean;

import java.io.Serializable;

/**
 * 商城频道。频道会以 fastjson 缓存到本地并读回，所以字段都有 getter 和 setter。
 */
public class MallChannel implements Serializable {
    /**
     * A fixed id keeps Java-serialized channels readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String channelName;
    private String channelIcon;
    /**
     * Boxed Long: null when absent, and compared with equals rather than ==, which for Long
     * matches only cached small values.
     */
    private Long channelType;
    private Long channelValue;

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

    public Long getChannelValue() {
        return channelValue;
    }

    public void setChannelValue(Long channelValue) {
        this.channelValue = channelValue;
    }
}
