/*
 * Serializable, read-only description of one station: identity, name, icon, description and video,
 * an address split into province, city, county and street, string coordinates, a numeric distance,
 * contact fields and two linked ids.
 */
package com.brivolix.yizhan.store.bean;

import java.io.Serializable;

/**
 * 驿站。经纬度为字符串。
 */
public class Station implements Serializable {
    /**
     * A fixed id keeps serialized Station objects readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private Long stationId;
    private String name;
    private String icon;
    private String describes;
    private String videoUrl;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * Latitude and longitude are strings, so they must be parsed, e.g. with Double.parseDouble,
     * before any map or distance math, and parsing fails on empty text.
     */
    private String lat;
    private String lng;
    /**
     * Boxed Double, so it can be null; unboxing it directly would throw a NullPointerException.
     */
    private Double distance;
    private String userName;
    private String customer;
    private Long bbcStoreId;
    private Long memberId;

    public Long getStationId() {
        return stationId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescribes() {
        return describes;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public Double getDistance() {
        return distance;
    }

    public String getUserName() {
        return userName;
    }

    public String getCustomer() {
        return customer;
    }

    public Long getBbcStoreId() {
        return bbcStoreId;
    }

    public Long getMemberId() {
        return memberId;
    }
}
