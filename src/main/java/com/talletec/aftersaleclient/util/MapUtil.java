/*
 * Starts driving navigation in an installed Baidu, Gaode or Tencent map app, passing start and
 * destination points given as Baidu bd09ll coordinates. The is...Installed checks test whether
 * each app's package exists, so callers can offer only apps that are present. Each open method
 * builds that app's route URI and sends it as an ACTION_VIEW intent restricted to that app's
 * package. The Gaode and Tencent methods first convert both points to GCJ-02.
 */
package com.talletec.aftersaleclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.talletec.aftersaleclient.App;

/**
 * Hands a driving route to an installed map app. Positions are Baidu (bd09ll); Gaode and Tencent
 * take GCJ-02, so theirs are converted.
 */
public class MapUtil {

    /**
     * These package names are used both in the install checks and in setPackage when opening a
     * route.
     */
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String GAODE = "com.autonavi.minimap";
    private static final String TENCENT = "com.tencent.map";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(BAIDU);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(GAODE);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(TENCENT);
    }

    public static void openBaiDuNavi(Context context, double sLat, double sLon, String sName, double dLat, double dLon, String dName) {
        // Baidu takes bd09ll directly, so the coordinates pass through as they are and coord_type
        // tells the app how to read them. Place names are URI-encoded so spaces or "&" cannot
        // break the query.
        open(context, BAIDU, "baidumap://map/direction?origin=name:" + Uri.encode(sName) + "|latlng:" + sLat + "," + sLon
                + "&destination=name:" + Uri.encode(dName) + "|latlng:" + dLat + "," + dLon
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName());
    }

    public static void openGaoDeNavi(Context context, double sLat, double sLon, String sName, double dLat, double dLon, String dName) {
        // Gaode's URI takes GCJ-02, so both points are converted here. s[0] and d[0] are
        // latitudes, and s[1] and d[1] are longitudes.
        double[] s = bd09ToGcj02(sLat, sLon);
        double[] d = bd09ToGcj02(dLat, dLon);
        open(context, GAODE, "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + s[0] + "&slon=" + s[1] + "&sname=" + Uri.encode(sName)
                + "&dlat=" + d[0] + "&dlon=" + d[1] + "&dname=" + Uri.encode(dName) + "&dev=0&t=0");
    }

    public static void openTencentMap(Context context, double sLat, double sLon, String sName, double dLat, double dLon, String dName) {
        double[] s = bd09ToGcj02(sLat, sLon);
        double[] d = bd09ToGcj02(dLat, dLon);
        // Tencent also takes GCJ-02 points, written as "lat,lon" pairs.
        open(context, TENCENT, "qqmap://map/routeplan?type=drive&from=" + Uri.encode(sName) + "&fromcoord=" + s[0] + "," + s[1]
                + "&to=" + Uri.encode(dName) + "&tocoord=" + d[0] + "," + d[1] + "&referer=" + context.getPackageName());
    }

    private static boolean isInstalled(String pkg) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means the app is installed. The check uses the application context,
            // not the caller's context.
            App.getContext().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void open(Context context, String pkg, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits the intent to that one map app. If the app cannot handle the URI,
        // startActivity throws ActivityNotFoundException to the caller.
        intent.setPackage(pkg);
        context.startActivity(intent);
    }

    /**
     * Converts BD-09 to GCJ-02. It subtracts the fixed offsets, then undoes Baidu's small radius
     * and angle distortions in polar form. It returns {lat, lon}: the sine part is the y
     * (latitude) axis and the cosine part is the x (longitude) axis.
     */
    private static double[] bd09ToGcj02(double lat, double lon) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
