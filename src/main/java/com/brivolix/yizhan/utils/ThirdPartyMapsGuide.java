/*
 * Opens driving directions to a named point in one of three map apps through each app's URI
 * scheme. Each public method checks that the app's package is installed, and if it is not, shows a
 * toast and returns. Otherwise it builds the scheme URI and passes it to open, which sends an
 * ACTION_VIEW intent limited to that package. Coordinates arrive as BD09 longitude and latitude.
 * The Baidu route passes them unchanged with coord_type=bd09ll, and the other two convert them
 * with bd09ToGcj02 first. The name is URI-encoded, so spaces or '&' in it cannot split the query.
 */
package com.brivolix.yizhan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Route to a station in an installed map app. Station coordinates are Baidu's (BD09LL); AMap and
 * Tencent Maps take GCJ-02, so they get converted coordinates.
 */
public class ThirdPartyMapsGuide {

    private static final String PACKAGE_GAODE = "com.autonavi.minimap";
    private static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    private static final String PACKAGE_TENCENT = "com.tencent.map";

    public static void goToGaoDeMap(Context context, String name, double lng, double lat) {
        if (!AppUtils.isAppInstalled(PACKAGE_GAODE)) {
            ToastUtils.showShort("请先安装高德地图");
            return;
        }
        double[] gcj = bd09ToGcj02(lng, lat);
        // bd09ToGcj02 returns {lng, lat}, so gcj[1] goes to dlat and gcj[0] goes to dlon.
        String uri = "amapuri://route/plan/?dlat=" + gcj[1] + "&dlon=" + gcj[0]
                + "&dname=" + Uri.encode(name) + "&dev=0&t=0";
        open(context, uri, PACKAGE_GAODE);
    }

    public static void baiduMap(Context context, String name, double lng, double lat) {
        if (!AppUtils.isAppInstalled(PACKAGE_BAIDU)) {
            ToastUtils.showShort("请先安装百度地图");
            return;
        }
        String uri = "baidumap://map/direction?destination=name:" + Uri.encode(name)
                + "|latlng:" + lat + "," + lng + "&coord_type=bd09ll&mode=driving";
        open(context, uri, PACKAGE_BAIDU);
    }

    public static void goToTencentMap(Context context, String name, double lng, double lat) {
        if (!AppUtils.isAppInstalled(PACKAGE_TENCENT)) {
            ToastUtils.showShort("请先安装腾讯地图");
            return;
        }
        double[] gcj = bd09ToGcj02(lng, lat);
        String uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name)
                + "&tocoord=" + gcj[1] + "," + gcj[0] + "&referer=" + context.getPackageName();
        open(context, uri, PACKAGE_TENCENT);
    }

    private static void open(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // Starting an activity from a non-Activity context, such as the Application, requires
        // FLAG_ACTIVITY_NEW_TASK. With an Activity context, the map opens in the current task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //百度坐标（BD09）转火星坐标（GCJ-02），返回 {lng, lat}
    private static double[] bd09ToGcj02(double lng, double lat) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }
}
