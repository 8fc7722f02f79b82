/*
 * Read-only record of one resale: name, money, weight, actual money, image URL, remark, time and
 * address, plus a list of RubbishChildBean detail lines. Serializable, so the record and its
 * nested lines can travel in a Bundle.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;
import java.util.List;

public class ResellListBean implements Serializable {

    private String resellName;
    /**
     * money and actualMoney are separate strings; nothing here computes one from the other or from
     * the detail lines.
     */
    private String money;
    private String weight;
    private String actualMoney;
    private String imgUrl;
    private String remark;
    private String resellTime;
    private String address;
    /**
     * Detail lines; the list may be null when none are present, so check it before iterating.
     */
    private List<RubbishChildBean> recyleResellOrderDetailList;

    public String getResellName() {
        return resellName;
    }

    public String getMoney() {
        return money;
    }

    public String getWeight() {
        return weight;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getResellTime() {
        return resellTime;
    }

    public String getAddress() {
        return address;
    }

    public List<RubbishChildBean> getRecyleResellOrderDetailList() {
        return recyleResellOrderDetailList;
    }
}
