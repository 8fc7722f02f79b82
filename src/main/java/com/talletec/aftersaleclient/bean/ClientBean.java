/*
 * Serializable, read-only client record. Every field, including clientId, is a String, so an id
 * that is compared numerically must be parsed first. address and regionDesc are kept as separate
 * fields.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class ClientBean implements Serializable {

    private String clientId;
    private String clientName;
    private String clientTel;
    private String companyName;
    private String address;
    private String remark;
    private String regionDesc;

    public String getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientTel() {
        return clientTel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getRegionDesc() {
        return regionDesc;
    }
}
