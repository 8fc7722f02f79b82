/*
 * Read-only detail of one invoice record. It holds ids, requester and company data, a tax number,
 * contact details, bank data, and image and PDF URLs as strings, plus int codes for invoice type,
 * payWay, flowStatus, moneyStatus and type, and two boolean flags. With no setters or constructor,
 * every field stays null, 0 or false unless filled reflectively.
 */
package com.talletec.aftersaleclient.bean;

public class MyBillInfoBean {

    private int id;
    private int taxId;
    private String repName;
    /**
     * money is a String, so totals need parsing, and a missing value is null rather than zero.
     */
    private String money;
    private String statusStr;
    private String companyName;
    private String taxNum;
    private String tel;
    private String address;
    private String createTime;
    private String email;
    private String repireNumber;
    private String invoicingUnit;
    private String rebutContent;
    private String orderContent;
    private String bankName;
    private String bankNum;
    private String imgUrl;
    private String pdfUrl;
    /**
     * These int codes default to 0 when absent, so a code of 0 cannot be told apart from a missing
     * value.
     */
    private int invoiceType;
    private int payWay;
    private int flowStatus;
    private int moneyStatus;
    private int type;
    /**
     * The boolean getters use the is prefix; checkFLowUser keeps its capital L in both the field
     * and isCheckFLowUser.
     */
    private boolean checkFLowUser;
    private boolean addInvoiceInvalid;

    public int getId() {
        return id;
    }

    public int getTaxId() {
        return taxId;
    }

    public String getRepName() {
        return repName;
    }

    public String getMoney() {
        return money;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public String getRepireNumber() {
        return repireNumber;
    }

    public String getInvoicingUnit() {
        return invoicingUnit;
    }

    public String getRebutContent() {
        return rebutContent;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public int getPayWay() {
        return payWay;
    }

    public int getFlowStatus() {
        return flowStatus;
    }

    public int getMoneyStatus() {
        return moneyStatus;
    }

    public int getType() {
        return type;
    }

    public boolean isCheckFLowUser() {
        return checkFLowUser;
    }

    public boolean isAddInvoiceInvalid() {
        return addInvoiceInvalid;
    }
}
