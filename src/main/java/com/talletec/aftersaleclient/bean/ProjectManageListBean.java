/*
 * Read-only project record: integer ids and codes next to display strings for company, customer,
 * phone, name, money, remark, status text, responsible user name and creation time. Serializable,
 * so a whole record can be handed between screens in a Bundle.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class ProjectManageListBean implements Serializable {

    private int id;
    private int taxId;
    /**
     * Numeric status code; statusStr carries its display text separately, and no code here keeps
     * the two in step.
     */
    private int status;
    /**
     * Integer id of the responsible user, paired with dutyUserName for display; the two are filled
     * independently.
     */
    private int dutyUser;
    private String address;
    private String companyName;
    private String customerName;
    private String tel;
    private String projectName;
    /**
     * Project amount kept as a String, so parse it before doing arithmetic on it.
     */
    private String projectMoney;
    private String projectRemark;
    private String statusStr;
    private String dutyUserName;
    private String createTime;

    public int getId() {
        return id;
    }

    public int getTaxId() {
        return taxId;
    }

    public int getStatus() {
        return status;
    }

    public int getDutyUser() {
        return dutyUser;
    }

    public String getAddress() {
        return address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getTel() {
        return tel;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectMoney() {
        return projectMoney;
    }

    public String getProjectRemark() {
        return projectRemark;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getDutyUserName() {
        return dutyUserName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
