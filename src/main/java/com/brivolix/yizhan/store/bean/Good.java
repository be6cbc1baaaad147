/*
 * Serializable, read-only record of one station item: its id and type, display text, exact money
 * price, points cost, unit label, and the id and name of the station it belongs to.
 */
package com.brivolix.yizhan.store.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 驿站商品。itemType 0 为积分商品。
 */
public class Good implements Serializable {
    /**
     * A fixed version id lets serialized Good objects be read back as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private Long itemId;
    /**
     * Boxed Long, so it may be null; compare it against 0 with equals or after a null check, not
     * with ==.
     */
    private Long itemType;
    private String name;
    private String cover;
    private String details;
    /**
     * BigDecimal keeps the price exact, e.g. 0.1 plus 0.2 stays 0.3, which a double would not.
     */
    private BigDecimal price;
    private Long integral;
    private String unitStr;
    private Long stationId;
    private String stationName;

    public Long getItemId() {
        return itemId;
    }

    public Long getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getDetails() {
        return details;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Long getIntegral() {
        return integral;
    }

    public String getUnitStr() {
        return unitStr;
    }

    public Long getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }
}
