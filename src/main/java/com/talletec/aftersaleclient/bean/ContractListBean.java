/*
 * Carries one contract as a Serializable value. It holds customer and applicant names and ids,
 * status and type codes, delivery and warranty terms, money amounts as BigDecimal, receiving
 * details, and a list of product lines. It only stores and returns values, and no amount is
 * computed from another.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ContractListBean implements Serializable {

    private String customerName;
    private String contractName;
    /**
     * Money fields are BigDecimal so decimal amounts keep their exact scale. Each may be null when
     * unset, so arithmetic or compareTo on them needs a null check first.
     */
    private BigDecimal totalAmount;
    private String applyTime;
    /**
     * Status and type codes are plain ints with no constants or checks here; a code that was never
     * set reads as 0.
     */
    private int contractStatus;
    private int contractId;
    private int applyType;
    private int contractType;
    /**
     * Two separate contract-number strings are held side by side; neither is derived from the
     * other or from contractId.
     */
    private String jslContractNo;
    private String sdContractNo;
    private String applyName;
    private String changerName;
    private String deliveryTime;
    private String payDesc;
    /**
     * The ids are ints that default to 0. The matching names (applyName, changerName,
     * customerName) are stored separately and are not looked up from the ids.
     */
    private int deptId;
    private int applyId;
    private int changerId;
    private int customerId;
    private int saleType;
    /**
     * Day and month counts are plain ints that default to 0. They are kept apart from the
     * free-text deliveryTime and warrantyDesc, and nothing here ties the two forms together.
     */
    private int deliveryDayNum;
    private String warrantyDesc;
    private int warrantyMonth;
    private String receivingName;
    private String receivingAddress;
    private String remark;
    private BigDecimal takeSlice;
    private BigDecimal warrantyDeposit;
    private BigDecimal warrantyReceivedDeposit;
    private BigDecimal receivedAmount;
    /**
     * Primitive boolean, so it defaults to false. Its getter uses the isX naming that bean tools
     * expect for booleans, hence isContractReceivedFlag.
     */
    private boolean contractReceivedFlag;
    /**
     * Java serialization of this bean reaches this list, so the list and every element in it must
     * be Serializable, or writeObject throws NotSerializableException. A null list is written as
     * null.
     */
    private List<ContractProductsBean> contractProducts;
    /**
     * Text set independently of totalAmount; changing totalAmount does not update it.
     */
    private String amountFormat;
    private String workTime;
    private String receivingTel;

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getAmountFormat() {
        return amountFormat;
    }

    public void setAmountFormat(String amountFormat) {
        this.amountFormat = amountFormat;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public String getJslContractNo() {
        return jslContractNo;
    }

    public void setJslContractNo(String jslContractNo) {
        this.jslContractNo = jslContractNo;
    }

    public String getSdContractNo() {
        return sdContractNo;
    }

    public void setSdContractNo(String sdContractNo) {
        this.sdContractNo = sdContractNo;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getChangerName() {
        return changerName;
    }

    public void setChangerName(String changerName) {
        this.changerName = changerName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getChangerId() {
        return changerId;
    }

    public void setChangerId(int changerId) {
        this.changerId = changerId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public int getDeliveryDayNum() {
        return deliveryDayNum;
    }

    public void setDeliveryDayNum(int deliveryDayNum) {
        this.deliveryDayNum = deliveryDayNum;
    }

    public String getWarrantyDesc() {
        return warrantyDesc;
    }

    public void setWarrantyDesc(String warrantyDesc) {
        this.warrantyDesc = warrantyDesc;
    }

    public int getWarrantyMonth() {
        return warrantyMonth;
    }

    public void setWarrantyMonth(int warrantyMonth) {
        this.warrantyMonth = warrantyMonth;
    }

    public String getReceivingName() {
        return receivingName;
    }

    public void setReceivingName(String receivingName) {
        this.receivingName = receivingName;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public void setReceivingAddress(String receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    public List<ContractProductsBean> getContractProducts() {
        return contractProducts;
    }

    public void setContractProducts(List<ContractProductsBean> contractProducts) {
        this.contractProducts = contractProducts;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getTakeSlice() {
        return takeSlice;
    }

    public void setTakeSlice(BigDecimal takeSlice) {
        this.takeSlice = takeSlice;
    }

    public BigDecimal getWarrantyDeposit() {
        return warrantyDeposit;
    }

    public void setWarrantyDeposit(BigDecimal warrantyDeposit) {
        this.warrantyDeposit = warrantyDeposit;
    }

    public BigDecimal getWarrantyReceivedDeposit() {
        return warrantyReceivedDeposit;
    }

    public void setWarrantyReceivedDeposit(BigDecimal warrantyReceivedDeposit) {
        this.warrantyReceivedDeposit = warrantyReceivedDeposit;
    }

    public BigDecimal getReceivedAmount() {
        return receivedAmount;
    }

    public void setReceivedAmount(BigDecimal receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public boolean isContractReceivedFlag() {
        return contractReceivedFlag;
    }

    public void setContractReceivedFlag(boolean contractReceivedFlag) {
        this.contractReceivedFlag = contractReceivedFlag;
    }

    public String getReceivingTel() {
        return receivingTel;
    }

    public void setReceivingTel(String receivingTel) {
        this.receivingTel = receivingTel;
    }
}
