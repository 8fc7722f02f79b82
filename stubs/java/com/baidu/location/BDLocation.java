// Stand-in for the Baidu location SDK (not served): a fix taken from a platform Location.
package com.baidu.location;

import android.location.Location;

public class BDLocation {

    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocationFail = 67;
    public static final int TypeServerError = 167;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;

    BDLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
        direction = location.getBearing();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * A fixed code here; the SDK's code varies with how, and whether, the fix was made.
     */
    public int getLocType() {
        return 61;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return null;
    }

    public String getAddress() {
        return null;
    }
}
