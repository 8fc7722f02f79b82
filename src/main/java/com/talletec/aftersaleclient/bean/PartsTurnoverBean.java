/*
 * Read-only row pairing vehiclesName and fullName with a creation time, an operation-type
 * description and the integer num. It has no setters, so values keep their defaults unless filled
 * externally.
 */
package com.talletec.aftersaleclient.bean;

public class PartsTurnoverBean {

    private String vehiclesName;
    private String fullName;
    private String createTime;
    private String operateTypeDesc;
    /**
     * Primitive int, so a missing value reads as 0, not null.
     */
    private int num;

    public String getVehiclesName() {
        return vehiclesName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOperateTypeDesc() {
        return operateTypeDesc;
    }

    public int getNum() {
        return num;
    }
}
