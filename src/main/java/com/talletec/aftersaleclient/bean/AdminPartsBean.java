/*
 * Read-only record of a user name, an update time, a message and two status values, all held as
 * strings.
 */
package com.talletec.aftersaleclient.bean;

public class AdminPartsBean {

    private String userName;
    private String updateTime;
    private String message;
    /**
     * isCourier is text, not a boolean, so callers compare strings.
     */
    private String isCourier;
    private String status;

    public String getUserName() {
        return userName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getMessage() {
        return message;
    }

    public String getIsCourier() {
        return isCourier;
    }

    public String getStatus() {
        return status;
    }
}
