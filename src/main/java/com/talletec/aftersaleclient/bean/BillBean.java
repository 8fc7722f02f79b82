/*
 * Serializable billing record, so it can be put in a Bundle or saved with Java serialization. The
 * id, company name, duty number, address, phone and bank fields have getters and setters and can
 * be edited in code before the record is passed on.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class BillBean implements Serializable {

    private int id;
    private String corporateName;
    private String dutyNum;
    private String address;
    private String phone;
    private String bankName;
    private String bankNum;
    private String customerName;
    private String detailAddress;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getDutyNum() {
        return dutyNum;
    }

    public void setDutyNum(String dutyNum) {
        this.dutyNum = dutyNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    /**
     * customerName, detailAddress and remark have no setters. A copy built in code leaves them
     * null; only deserialized instances carry values for them.
     */
    public String getCustomerName() {
        return customerName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getRemark() {
        return remark;
    }
}
