/*
 * Serializable record of attendance figures, labelled with a project name, a date and a user name,
 * that carries a head count and several per-category counts. Every value comes in and goes out
 * through plain setters and getters, and the class computes nothing.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields. Changing them breaks
 * the reading of older serialized copies.
 */
public class WorkNumBean implements Serializable {
    private String projectName;
    private String countDate;
    private int countUser;
    private int lateCount;
    private int askForLeave;
    private String userName;
    /**
     * The explicit 0 initializers match Java's default for int, so these three start exactly like
     * lateCount and askForLeave. None of the counts is derived from countUser or checked against
     * it.
     */
    private int attendCountUser = 0;// 出勤人数
    private int leaveEarlyCount = 0;// 早退
    private int absenteeismCount = 0; //缺勤

    public int getAttendCountUser() {
        return attendCountUser;
    }

    public void setAttendCountUser(int attendCountUser) {
        this.attendCountUser = attendCountUser;
    }

    public int getLeaveEarlyCount() {
        return leaveEarlyCount;
    }

    public void setLeaveEarlyCount(int leaveEarlyCount) {
        this.leaveEarlyCount = leaveEarlyCount;
    }

    public int getAbsenteeismCount() {
        return absenteeismCount;
    }

    public void setAbsenteeismCount(int absenteeismCount) {
        this.absenteeismCount = absenteeismCount;
    }

    public String getCountDate() {
        return countDate;
    }

    public void setCountDate(String countDate) {
        this.countDate = countDate;
    }

    public int getCountUser() {
        return countUser;
    }

    public void setCountUser(int countUser) {
        this.countUser = countUser;
    }

    public int getLateCount() {
        return lateCount;
    }

    public void setLateCount(int lateCount) {
        this.lateCount = lateCount;
    }

    public int getAskForLeave() {
        return askForLeave;
    }

    public void setAskForLeave(int askForLeave) {
        this.askForLeave = askForLeave;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
