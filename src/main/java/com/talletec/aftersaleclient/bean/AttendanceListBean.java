/*
 * One attendance row: an int userId, with the user, group, sign type label and sign time as text.
 * It is read-only; the defaults are null or 0.
 */
package com.talletec.aftersaleclient.bean;

public class AttendanceListBean {

    private int userId;
    private String userName;
    private String groupName;
    private String signTypeStr;
    private String signTime;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getSignTypeStr() {
        return signTypeStr;
    }

    public String getSignTime() {
        return signTime;
    }
}
