/*
 * Describes one attendance group as a Serializable value. It holds ids, a name, a clock type and a
 * count, an area description and last region id, the linked project, a string of user ids, and a
 * list of time windows held as CheckInTimeBean entries. It only stores and returns values, and no
 * field is derived from another.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;
import java.util.List;

public class CheckInListBean implements Serializable {

    /**
     * The int fields default to 0, so a 0 cannot be told apart from a value that was never set.
     */
    private int id;
    private String attendanceGroupName;
    private int manageUserId;
    private int clockType;
    private int count;
    private String areaInfo;
    private int lastRegionId;
    /**
     * Several ids are kept together in one String. The bean neither splits nor parses them, so
     * callers decide the format.
     */
    private String caiJiUserIds;
    private int projectId;
    /**
     * For Java serialization to succeed, the list object and each of its entries must be
     * Serializable. CheckInTimeBean is Serializable, so an ArrayList of them serializes. A null
     * list is allowed and stays null.
     */
    private List<CheckInTimeBean> timeDtos;
    private String projectName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAttendanceGroupName() {
        return attendanceGroupName;
    }

    public void setAttendanceGroupName(String attendanceGroupName) {
        this.attendanceGroupName = attendanceGroupName;
    }

    public int getManageUserId() {
        return manageUserId;
    }

    public void setManageUserId(int manageUserId) {
        this.manageUserId = manageUserId;
    }

    public int getClockType() {
        return clockType;
    }

    public void setClockType(int clockType) {
        this.clockType = clockType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public List<CheckInTimeBean> getTimeDtos() {
        return timeDtos;
    }

    public void setTimeDtos(List<CheckInTimeBean> timeDtos) {
        this.timeDtos = timeDtos;
    }

    public int getLastRegionId() {
        return lastRegionId;
    }

    public void setLastRegionId(int lastRegionId) {
        this.lastRegionId = lastRegionId;
    }

    public String getCaiJiUserIds() {
        return caiJiUserIds;
    }

    public void setCaiJiUserIds(String caiJiUserIds) {
        this.caiJiUserIds = caiJiUserIds;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
