/*
 * Plain stand-in for the Baidu map SDK (a map renderer): lets the app's code run; draws no map.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    public InfoWindow(View view, LatLng position, int yOffset) {
    }
}
