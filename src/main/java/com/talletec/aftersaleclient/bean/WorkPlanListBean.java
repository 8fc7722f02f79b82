/*
 * Read-only plan row: company and customer names, work time, work date and a remark, all strings.
 */
package com.talletec.aftersaleclient.bean;

public class WorkPlanListBean {

    private String companyName;
    private String customerName;
    private String workTime;
    private String workDate;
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

    public String getWorkDate() {
        return workDate;
    }

    public String getRemark() {
        return remark;
    }
}
