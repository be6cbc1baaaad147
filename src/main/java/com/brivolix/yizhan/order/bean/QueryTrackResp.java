/*
 * Wraps a list of QueryTrackData under data; the list may be null.
 */
package com.brivolix.yizhan.order.bean;

import java.util.List;

public class QueryTrackResp {
    private List<QueryTrackData> data;

    public List<QueryTrackData> getData() {
        return data;
    }
}
