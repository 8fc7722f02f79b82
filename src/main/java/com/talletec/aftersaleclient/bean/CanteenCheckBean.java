/*
 * Read-only canteen check record: an id, an int type with its text label typeStr, checker and user
 * names, the check time both raw and as checkTimeStr, a remark, and the list of CanteenInfoBean
 * area results.
 */
package com.talletec.aftersaleclient.bean;

import java.util.List;

public class CanteenCheckBean {

    private int canteenCheckId;
    private int type;
    private String typeStr;
    private String checkerName;
    private String userName;
    private String checkTime;
    private String checkTimeStr;
    private String remark;
    /**
     * areaList is null, not empty, when it is absent.
     */
    private List<CanteenInfoBean> areaList;

    public int getCanteenCheckId() {
        return canteenCheckId;
    }

    public int getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getCheckerName() {
        return checkerName;
    }

    public String getUserName() {
        return userName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckTimeStr() {
        return checkTimeStr;
    }

    public String getRemark() {
        return remark;
    }

    public List<CanteenInfoBean> getAreaList() {
        return areaList;
    }
}
