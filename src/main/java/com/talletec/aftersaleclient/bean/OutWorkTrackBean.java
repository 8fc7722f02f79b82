/*
 * Carries one point's latitude and longitude as text, plus an address, remark and image path, all
 * read-only through getters. Being Serializable, an instance can be placed in a Bundle or Intent
 * extra as a whole.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class OutWorkTrackBean implements Serializable {

    /**
     * Latitude and longitude stay strings, so they must be parsed before any numeric or map use.
     */
    private String lat;
    private String lng;
    private String address;
    private String remark;
    private String imgpath;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getImgpath() {
        return imgpath;
    }
}
