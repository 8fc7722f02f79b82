/*
 * Holds one management area entry: collectUserId and collectUserName, an address, tel and
 * macAddress, plus optional villageId and estateId. It has plain accessors with no checks and
 * supports Java serialization.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class ManagementAreaBean implements Serializable {

    /**
     * collectUserId is a primitive int and reads 0 when unset. villageId and estateId are Integer
     * and stay null, so unboxing either into an int throws NullPointerException when it was never
     * set.
     */
    private int collectUserId;
    private String address;
    private String collectUserName;
    private String tel;
    private String macAddress;
    private Integer villageId;
    private Integer estateId;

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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public Integer getVillageId() {
        return villageId;
    }

    public void setVillageId(Integer villageId) {
        this.villageId = villageId;
    }

    public Integer getEstateId() {
        return estateId;
    }

    public void setEstateId(Integer estateId) {
        this.estateId = estateId;
    }
}
