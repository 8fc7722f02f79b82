/*
 * Holds one MAC-address entry tied to an order part and an order detail, as a Serializable bean
 * with plain getters and setters and no logic.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class AddMacBean implements Serializable {

    /**
     * 零件ID
     */
    private int orderPartsId;

    /**
     * 零件名称
     */
    private String orderPartsName;
    /**
     * mac地址
     */
    private String macAddress;
    /**
     * 设备类型
     */
    private int equipType;
    /**
     * 设备类型
     */
    private String equipTypeStr;
    /**
     * 设备ID
     */
    private int assembleMacId;
    /**
     * 备注
     */
    private String remark;
    /**
     * 订单明细ID
     */
    private int orderDetailId;

    /**
     * The id fields are primitive int, so an entry whose ids were never set reads 0 rather than
     * null, and callers cannot tell an unset id from an id of 0.
     */
    public int getOrderPartsId() {
        return orderPartsId;
    }

    public void setOrderPartsId(int orderPartsId) {
        this.orderPartsId = orderPartsId;
    }

    public String getOrderPartsName() {
        return orderPartsName;
    }

    public void setOrderPartsName(String orderPartsName) {
        this.orderPartsName = orderPartsName;
    }

    /**
     * The MAC address is stored exactly as given, with no format check.
     */
    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * equipType is the numeric code and equipTypeStr its text form; the two setters are
     * independent, so nothing keeps the two in agreement.
     */
    public int getEquipType() {
        return equipType;
    }

    public void setEquipType(int equipType) {
        this.equipType = equipType;
    }

    public String getEquipTypeStr() {
        return equipTypeStr;
    }

    public void setEquipTypeStr(String equipTypeStr) {
        this.equipTypeStr = equipTypeStr;
    }

    public int getAssembleMacId() {
        return assembleMacId;
    }

    public void setAssembleMacId(int assembleMacId) {
        this.assembleMacId = assembleMacId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }
}
