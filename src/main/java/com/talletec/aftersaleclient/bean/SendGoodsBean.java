/*
 * Serializable holder for a shipment's contract identifiers and three item counts, filled and read
 * only through its getters and setters.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field makes older serialized copies unreadable.
 */
public class SendGoodsBean implements Serializable {
    private String contractName;
    private String xsContractNo;
    /**
     * The three counts are independent: no setter checks or updates the others.
     */
    private int allNum;
    private int remainingNum;
    private int sentNum;
    private int deliverId;

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getXsContractNo() {
        return xsContractNo;
    }

    public void setXsContractNo(String xsContractNo) {
        this.xsContractNo = xsContractNo;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getRemainingNum() {
        return remainingNum;
    }

    public void setRemainingNum(int remainingNum) {
        this.remainingNum = remainingNum;
    }

    public int getSentNum() {
        return sentNum;
    }

    public void setSentNum(int sentNum) {
        this.sentNum = sentNum;
    }

    public int getDeliverId() {
        return deliverId;
    }

    public void setDeliverId(int deliverId) {
        this.deliverId = deliverId;
    }
}
