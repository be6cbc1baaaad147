/*
 * Plain stand-in for the Baidu map SDK (a map renderer): lets the app's code run; draws no map.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what the app puts on the map (markers, camera) without drawing it; the user can't tap a
 * marker or an info window, so the listeners are never called.
 */
public class BaiduMap {

    private final List<Marker> mMarkers = new ArrayList<>();
    private MapStatus mMapStatus = new MapStatus.Builder().build();

    BaiduMap() {
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions option : options) {
            if (option instanceof MarkerOptions) {
                mMarkers.add(new Marker((MarkerOptions) option));
            }
        }
    }

    public void clear() {
        mMarkers.clear();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mMapStatus = update.mapStatus;
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }
}
