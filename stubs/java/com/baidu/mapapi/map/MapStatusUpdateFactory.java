/*
 * Plain stand-in for the Baidu map SDK (a map renderer): lets the app's code run; draws no map.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return new MapStatusUpdate(mapStatus);
    }
}
