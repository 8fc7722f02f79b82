/*
 * Holds four int amounts, each with a plain getter and setter. totalAmount is stored on its own
 * and is not summed from the other three here, so a caller must set it and keep it consistent.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class MainMoneyBackBean implements Serializable {
    /**
     * All four amounts are whole ints that default to 0; no fractional part can be stored.
     */
    private int serviceMoneyCount ;
    private int  flowMoneyCount;
    private int warrantyDepositCount ;
    private int totalAmount ; //总金额

    public int getServiceMoneyCount() {
        return serviceMoneyCount;
    }

    public void setServiceMoneyCount(int serviceMoneyCount) {
        this.serviceMoneyCount = serviceMoneyCount;
    }

    public int getFlowMoneyCount() {
        return flowMoneyCount;
    }

    public void setFlowMoneyCount(int flowMoneyCount) {
        this.flowMoneyCount = flowMoneyCount;
    }

    public int getWarrantyDepositCount() {
        return warrantyDepositCount;
    }

    public void setWarrantyDepositCount(int warrantyDepositCount) {
        this.warrantyDepositCount = warrantyDepositCount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
