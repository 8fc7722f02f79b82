/*
 * Read-only row holding a user id, username and creation time, plus num, mileage and distance
 * values.
 */
package com.talletec.aftersaleclient.bean;

public class SaleDistanceListBean {

    private int userId;
    private String username;
    private String createTime;
    /**
     * num, mileage and distance are strings, so they must be parsed before any sums or
     * comparisons.
     */
    private String num;
    private String mileage;
    private String distance;

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNum() {
        return num;
    }

    public String getMileage() {
        return mileage;
    }

    public String getDistance() {
        return distance;
    }
}
