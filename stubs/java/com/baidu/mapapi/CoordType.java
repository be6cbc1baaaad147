/*
 * Plain stand-in for the Baidu map SDK (a map renderer): lets the app's code run; draws no map.
 */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
