/*
 * Read-only, Serializable record holding macaddress, a message and an address as strings.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class WarningBean implements Serializable {

    private String macaddress;
    private String message;
    private String address;

    public String getMacaddress() {
        return macaddress;
    }

    public String getMessage() {
        return message;
    }

    public String getAddress() {
        return address;
    }
}
