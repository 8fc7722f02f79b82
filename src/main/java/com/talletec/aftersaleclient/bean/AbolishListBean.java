/*
 * Read-only list row of a user, an amount, a status label, a company, a tax number, a creation
 * time and invalidContent, plus an int payWay. Without setters or a constructor, the fields stay
 * null or 0 unless filled reflectively.
 */
package com.talletec.aftersaleclient.bean;

public class AbolishListBean {

    private String userName;
    private String money;
    private String statusStr;
    private String companyName;
    private String taxNum;
    private String createTime;
    private String invalidContent;
    /**
     * payWay is 0 when the source omits it.
     */
    private int payWay;

    public String getUserName() {
        return userName;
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

    public String getCreateTime() {
        return createTime;
    }

    public String getInvalidContent() {
        return invalidContent;
    }

    public int getPayWay() {
        return payWay;
    }
}
