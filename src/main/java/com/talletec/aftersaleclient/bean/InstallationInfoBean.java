/*
 * Holds one installation record as plain fields, every one set and read through a matching setter
 * and getter with no checks, conversion or derived values. All values except the two flags are
 * strings, including times, coordinates and statuses, so any parsing or formatting happens outside
 * this class. It implements Serializable, so a whole record can be passed or stored as one object.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class InstallationInfoBean implements Serializable {

    private String installId;
    private String assembleNo;
    private String jslContractNo;
    private String productNo;
    private String equipNo;
    /**
     * assembleStatus and assembleStatusStr are stored separately and nothing here derives one from
     * the other, so a caller that changes one must set the other itself to keep them in step.
     */
    private String assembleStatus;
    private String assembleStatusStr;
    private String productName;
    /**
     * Both times are kept exactly as given; the class never compares, parses or formats them, so
     * they can hold any text, or null.
     */
    private String planInstallTime;
    private String installTime;
    private String installUserName;
    private String installUserTel;
    private String productImgUrl;
    /**
     * These two flags default to false when never set, while every String field defaults to null.
     */
    private boolean isInstall;
    private boolean isInvalid;
    /**
     * Latitude and longitude stay strings; a caller has to parse them before any map or distance
     * work and must handle null or non-numeric text.
     */
    private String lat;
    private String lng;
    private String address;
    /**
     * auditStatus, remark and auditRemark are free strings; no set of allowed values is enforced
     * here.
     */
    private String auditStatus;
    private String remark;
    private String auditRemark;
    /**
     * imgUrl is independent of productImgUrl; each has its own accessors and neither falls back to
     * the other when empty.
     */
    private String imgUrl;

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public String getInstallId() {
        return installId;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    public String getAssembleNo() {
        return assembleNo;
    }

    public void setAssembleNo(String assembleNo) {
        this.assembleNo = assembleNo;
    }

    public String getJslContractNo() {
        return jslContractNo;
    }

    public void setJslContractNo(String jslContractNo) {
        this.jslContractNo = jslContractNo;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getEquipNo() {
        return equipNo;
    }

    public void setEquipNo(String equipNo) {
        this.equipNo = equipNo;
    }

    public String getAssembleStatus() {
        return assembleStatus;
    }

    public void setAssembleStatus(String assembleStatus) {
        this.assembleStatus = assembleStatus;
    }

    public String getAssembleStatusStr() {
        return assembleStatusStr;
    }

    public void setAssembleStatusStr(String assembleStatusStr) {
        this.assembleStatusStr = assembleStatusStr;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPlanInstallTime() {
        return planInstallTime;
    }

    public void setPlanInstallTime(String planInstallTime) {
        this.planInstallTime = planInstallTime;
    }

    public String getInstallTime() {
        return installTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public String getInstallUserName() {
        return installUserName;
    }

    public void setInstallUserName(String installUserName) {
        this.installUserName = installUserName;
    }

    public String getInstallUserTel() {
        return installUserTel;
    }

    public void setInstallUserTel(String installUserTel) {
        this.installUserTel = installUserTel;
    }

    /**
     * The accessors for isInstall are named isInstall and setInstall, so JavaBeans-style
     * introspection sees a boolean property called install, not isInstall.
     */
    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    /**
     * Same naming pattern as above: the property seen through these accessors is invalid.
     */
    public boolean isInvalid() {
        return isInvalid;
    }

    public void setInvalid(boolean invalid) {
        isInvalid = invalid;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
