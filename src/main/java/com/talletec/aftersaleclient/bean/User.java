/*
 * Read-only account record: integer id, type and department, plus username, real name, status code
 * and text, email, area info and user image as strings.
 */
package com.talletec.aftersaleclient.bean;

public class User {

    private int userId;
    private String userName;
    private String realName;
    /**
     * Integer type code; nothing here maps it to a label.
     */
    private int userType;
    /**
     * Status is held twice: as a raw String and as display text in userStatusStr, filled
     * independently.
     */
    private String userStatus;
    private String userStatusStr;
    private int deptId;
    private String email;
    private String areaInfo;
    private String userImg;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getUserStatusStr() {
        return userStatusStr;
    }

    public int getDeptId() {
        return deptId;
    }

    public String getEmail() {
        return email;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public String getUserImg() {
        return userImg;
    }
}
