/*
 * Visit record with integer id and taxId, customer, company, area, address, remark, image URL,
 * phone, creation time and user name. Most fields have setters so a visit can be filled in before
 * sending, while id, tel, createTime and userName are read-only. Serializable for passing in a
 * Bundle.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class VisitListBean implements Serializable {

    /**
     * Has only a getter, so a record built locally keeps id 0.
     */
    private int id;
    private int taxId;
    private String customerName;
    private String corporateName;
    private String areaName;
    private String address;
    private String remark;
    private String imgUrl;
    /**
     * tel, createTime and userName have no setters, so a locally built record leaves them null.
     */
    private String tel;
    private String createTime;
    private String userName;

    public int getId() {
        return id;
    }

    public int getTaxId() {
        return taxId;
    }

    public void setTaxId(int taxId) {
        this.taxId = taxId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTel() {
        return tel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserName() {
        return userName;
    }
}
