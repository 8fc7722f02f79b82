/*
 * Holds one money record for a contract: amount and remainingAmount as BigDecimal, the contract's
 * id, name and xsContractNo, plus createTime, deliverId, resourceType and changerName. It has
 * plain accessors and supports Java serialization.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReturnMoneyListBean implements Serializable {

    /**
     * amount and remainingAmount are null until set. Compare them with compareTo, not equals,
     * because equals also checks scale: new BigDecimal("2.0").equals(new BigDecimal("2.00")) is
     * false, while compareTo returns 0. Nothing here derives remainingAmount from amount.
     */
    private BigDecimal amount;
    private int contractId;
    private String contractName;
    private String createTime;
    private int deliverId;
    private BigDecimal remainingAmount;
    /**
     * resourceType is a primitive int, so it reads 0 when never set.
     */
    private int resourceType;
    private String xsContractNo;
    private String changerName;//退款或者收款 如果不为null 则退款或收款的人

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDeliverId() {
        return deliverId;
    }

    public void setDeliverId(int deliverId) {
        this.deliverId = deliverId;
    }

    public BigDecimal getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(BigDecimal remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getXsContractNo() {
        return xsContractNo;
    }

    public void setXsContractNo(String xsContractNo) {
        this.xsContractNo = xsContractNo;
    }

    public String getChangerName() {
        return changerName;
    }

    public void setChangerName(String changerName) {
        this.changerName = changerName;
    }
}
