/*
 * Serializable per-user sign-in summary: a user id and name, an address, two time values and a
 * status text, all set and read through plain accessors.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class WorkStatisticsBean implements Serializable {
    /**
     * Stays 0 if never set.
     */
    private int userId;
    private String fullName;
    private String address;
    /**
     * Both times are kept as Strings, so comparing lastSignTime with ruleSignTime needs parsing by
     * the caller. Nothing here orders or validates them.
     */
    private String lastSignTime;
    private String ruleSignTime;
    private String signFlagStr;//定位状态

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLastSignTime() {
        return lastSignTime;
    }

    public void setLastSignTime(String lastSignTime) {
        this.lastSignTime = lastSignTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRuleSignTime() {
        return ruleSignTime;
    }

    public void setRuleSignTime(String ruleSignTime) {
        this.ruleSignTime = ruleSignTime;
    }

    public String getSignFlagStr() {
        return signFlagStr;
    }

    public void setSignFlagStr(String signFlagStr) {
        this.signFlagStr = signFlagStr;
    }
}
