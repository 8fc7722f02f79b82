/*
 * Carries allMoney, singleMoney and countRep as strings. Nothing here computes allMoney from the
 * other two, so callers must keep them consistent and parse them before doing any arithmetic.
 */
package com.talletec.aftersaleclient.bean;

public class RefreshInfo {
    //总金额
    private String allMoney;
    //单价
    private String singleMoney;
    //次数
    private String countRep;

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public String getSingleMoney() {
        return singleMoney;
    }

    public void setSingleMoney(String singleMoney) {
        this.singleMoney = singleMoney;
    }

    public String getCountRep() {
        return countRep;
    }

    public void setCountRep(String countRep) {
        this.countRep = countRep;
    }
}
