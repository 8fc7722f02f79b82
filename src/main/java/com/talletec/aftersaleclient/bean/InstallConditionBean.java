/*
 * Records an install site's address, six yes/no site conditions and a remark, stored and returned
 * without checks. The class is neither Serializable nor Parcelable.
 */
package com.talletec.aftersaleclient.bean;

public class InstallConditionBean {
    private String address;   //	位置地址
    /**
     * Each flag is a boxed Boolean with three states: true, false, or null when not reported.
     * Writing if (getPowerFlag()) unboxes the value and throws NullPointerException on null, so
     * compare with Boolean.TRUE.equals(...) when null is possible.
     */
    private Boolean innerPassFlag;   //	楼体内能否进入
    private Boolean outsidePassFlag;   //	楼体外能否进入
    private Boolean hardenFlag;   //	楼体外是否硬化
    private Boolean networkFlag;   //	有无网络信号
    private Boolean powerFlag;   //	是否有动力电
    private Boolean waterheadFlag;   //	是否有水头
    private String remark;   //	备注信息

    public Boolean getWaterheadFlag() {
        return waterheadFlag;
    }

    public void setWaterheadFlag(Boolean waterheadFlag) {
        this.waterheadFlag = waterheadFlag;
    }

    public Boolean getPowerFlag() {
        return powerFlag;
    }

    public void setPowerFlag(Boolean powerFlag) {
        this.powerFlag = powerFlag;
    }

    public Boolean getNetworkFlag() {
        return networkFlag;
    }

    public void setNetworkFlag(Boolean networkFlag) {
        this.networkFlag = networkFlag;
    }

    public Boolean getHardenFlag() {
        return hardenFlag;
    }

    public void setHardenFlag(Boolean hardenFlag) {
        this.hardenFlag = hardenFlag;
    }

    public Boolean getOutsidePassFlag() {
        return outsidePassFlag;
    }

    public void setOutsidePassFlag(Boolean outsidePassFlag) {
        this.outsidePassFlag = outsidePassFlag;
    }

    public Boolean getInnerPassFlag() {
        return innerPassFlag;
    }

    public void setInnerPassFlag(Boolean innerPassFlag) {
        this.innerPassFlag = innerPassFlag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
