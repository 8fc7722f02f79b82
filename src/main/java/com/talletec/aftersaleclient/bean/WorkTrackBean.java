/*
 * Serializable holder of a user id, name, address and status text, with a toString that prints all
 * four fields.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class WorkTrackBean implements Serializable {
    private int collectUserId;
    private String address;
    private String collectUserName;
    private String status;

    public int getCollectUserId() {
        return collectUserId;
    }

    public void setCollectUserId(int collectUserId) {
        this.collectUserId = collectUserId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCollectUserName() {
        return collectUserName;
    }

    public void setCollectUserName(String collectUserName) {
        this.collectUserName = collectUserName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Builds WorkTrackBean{collectUserId=.., address='..', ...} with the string fields in single
     * quotes. A null field prints as the text null inside the quotes, for example address='null',
     * while an unset collectUserId shows 0.
     */
    @Override
    public String toString() {
        return "WorkTrackBean{" +
                "collectUserId=" + collectUserId +
                ", address='" + address + '\'' +
                ", collectUserName='" + collectUserName + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
