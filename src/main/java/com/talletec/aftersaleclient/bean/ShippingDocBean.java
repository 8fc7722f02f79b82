/*
 * Plain holder for one shipping document's contract, customer and delivery details. It implements
 * neither Serializable nor Parcelable, so it cannot be passed as an Intent extra directly. Unlike
 * SendGoodsBean, every field here is a String, including the ids and allAmount.
 */
package com.talletec.aftersaleclient.bean;

public class ShippingDocBean {
    private String contractId; //合同id
    /**
     * Kept as a String here, though SendGoodsBean stores its deliverId as an int. Code that
     * matches the two must convert one side.
     */
    private String deliverId; //发货单id
    private String deliverUserName; //发货单主管名称
    private String deliverDate; //发货日期
    private String customerName; // 客户名称
    private String xsContractNo; //协议编号
    private String jslContractNo; //发货单编号
    private String customerDocNum; //客户单号
    private String changerName; //转接人
    /**
     * This is a String, so any sum or comparison needs parsing first. A value that is not numeric
     * fails at that parse, not when it is set.
     */
    private String allAmount; //总数

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getXsContractNo() {
        return xsContractNo;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getDeliverId() {
        return deliverId;
    }

    public void setDeliverId(String deliverId) {
        this.deliverId = deliverId;
    }

    public void setXsContractNo(String xsContractNo) {
        this.xsContractNo = xsContractNo;
    }

    public String getJslContractNo() {
        return jslContractNo;
    }

    public void setJslContractNo(String jslContractNo) {
        this.jslContractNo = jslContractNo;
    }

    public String getCustomerDocNum() {
        return customerDocNum;
    }

    public void setCustomerDocNum(String customerDocNum) {
        this.customerDocNum = customerDocNum;
    }

    public String getChangerName() {
        return changerName;
    }

    public void setChangerName(String changerName) {
        this.changerName = changerName;
    }

    public String getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(String allAmount) {
        this.allAmount = allAmount;
    }

    public String getDeliverUserName() {
        return deliverUserName;
    }

    public void setDeliverUserName(String deliverUserName) {
        this.deliverUserName = deliverUserName;
    }

    public String getDeliverDate() {
        return deliverDate;
    }

    public void setDeliverDate(String deliverDate) {
        this.deliverDate = deliverDate;
    }
}
