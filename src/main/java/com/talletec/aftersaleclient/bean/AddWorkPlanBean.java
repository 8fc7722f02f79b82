/*
 * Holds a work plan's company, customer, time and remark as strings. Only remark has a setter; the
 * other fields have getters alone.
 */
package com.talletec.aftersaleclient.bean;

public class AddWorkPlanBean {

    private String companyName;
    private String customerName;
    private String workTime;
    private String remark;

    public String getCompanyName() {
        return companyName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
