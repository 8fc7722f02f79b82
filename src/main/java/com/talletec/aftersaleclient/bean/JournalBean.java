/*
 * Serializable journal entry. The id, user name and creation time are read-only, while
 * logContents, mileage, money, logContentsTomorr and imgData can be set in code. mileage and money
 * are strings, so numeric use needs parsing.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;
import java.util.List;

public class JournalBean implements Serializable {

    private int id;
    private String userName;
    private String createTime;
    private String logContents;
    private String mileage;
    private String money;
    private String logContentsTomorr;
    /**
     * imgList is a single String with a getter only, while imgData is a List with both a getter
     * and a setter. The two are separate fields, and nothing here keeps them in step.
     */
    private String imgList;
    private String remark;
    private List<String> imgData;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLogContents() {
        return logContents;
    }

    public void setLogContents(String logContents) {
        this.logContents = logContents;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLogContentsTomorr() {
        return logContentsTomorr;
    }

    public void setLogContentsTomorr(String logContentsTomorr) {
        this.logContentsTomorr = logContentsTomorr;
    }

    public String getImgList() {
        return imgList;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getImgData() {
        return imgData;
    }

    public void setImgData(List<String> imgData) {
        this.imgData = imgData;
    }
}
