/*
 * Holds one reimbursement entry: its type as both an Integer id and a string form, money as text,
 * a description, repUserName, occurTime and an image URL. It has plain accessors and supports Java
 * serialization.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class ReimbursementBean implements Serializable {

    /**
     * reimbursementTypeId and reimbursementTypeIdStr have separate setters, and setting one never
     * updates the other. The Integer stays null until set, so unboxing it before then throws
     * NullPointerException.
     */
    private Integer reimbursementTypeId;
    private String reimbursementTypeIdStr;
    private String money;
    private String reimbursementDec;
    private String repUserName;
    private String occurTime;
    private String imgUrl;


    public Integer getReimbursementTypeId() {
        return reimbursementTypeId;
    }

    public void setReimbursementTypeId(Integer reimbursementTypeId) {
        this.reimbursementTypeId = reimbursementTypeId;
    }

    public String getMoney() {
        return money;
    }

    /**
     * money is stored as text exactly as given, with no parsing or format check.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getReimbursementDec() {
        return reimbursementDec;
    }

    public void setReimbursementDec(String reimbursementDec) {
        this.reimbursementDec = reimbursementDec;
    }

    public String getRepUserName() {
        return repUserName;
    }

    public void setRepUserName(String repUserName) {
        this.repUserName = repUserName;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getReimbursementTypeIdStr() {
        return reimbursementTypeIdStr;
    }

    public void setReimbursementTypeIdStr(String reimbursementTypeIdStr) {
        this.reimbursementTypeIdStr = reimbursementTypeIdStr;
    }
}
