/*
 * Read-only attendance entry: group user, date, time and a list of LocationBean points.
 */
package com.talletec.aftersaleclient.bean;

import java.util.List;

public class UserSignLocationBean {

    private String attendGroupUser;
    private String attendanceDate;
    private String attendanceTime;
    /**
     * Point list for the entry; may be null when no points are present, so check it before
     * iterating.
     */
    private List<LocationBean> latAndLngList;

    public String getAttendGroupUser() {
        return attendGroupUser;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getAttendanceTime() {
        return attendanceTime;
    }

    public List<LocationBean> getLatAndLngList() {
        return latAndLngList;
    }
}
