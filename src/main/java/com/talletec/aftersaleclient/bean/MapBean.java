/*
 * Serializable, read-only map point: lat and lut as doubles, an int locationType, and the problem,
 * address, report date, distance, unit and device type as strings.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class MapBean implements Serializable {

    private double lat;
    private double lut;
    private int locationType;
    private String problemDesc;
    private String address;
    private String repDate;
    /**
     * distance is text, and its unit is kept in a separate field.
     */
    private String distance;
    private String unit;
    private String deviceType;

    public double getLat() {
        return lat;
    }

    public double getLut() {
        return lut;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public String getAddress() {
        return address;
    }

    public String getRepDate() {
        return repDate;
    }

    public String getDistance() {
        return distance;
    }

    public String getUnit() {
        return unit;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
