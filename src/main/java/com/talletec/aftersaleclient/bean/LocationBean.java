/*
 * Serializable coordinate pair held as strings; parse lat and lng before any numeric use.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class LocationBean implements Serializable {

    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
