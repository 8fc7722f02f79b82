/*
 * Describes one row of an assembly order list: the applicant, customer, delivery deadline,
 * department, product and the assembly status and contact. It is a Serializable data holder with
 * only getter and setter pairs.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

/**
 * Every field is a String or a boxed Integer, all of them serializable, so the whole object can go
 * through Java serialization; any field added later must keep that true.
 */
public class AssemblingListBean implements Serializable{

    /**
     * 地址
     */
    private String address;
    /**
     * 申请人
     */
    private String applyUserName;
    /**
     * 申请人电话
     */
    private String applyUserTel;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 申请时间
     */
    private String applyTime;
    /**
     * 最晚交货时间
     */
    private String deliveryTime;
    /**
     * 部门
     */
    private String deptName;
    /**
     * 订单明细ID
     */
    private Integer orderDetailId;
    /**
     * 设备编号
     */
    private String equipNo;
    /**
     * 组装状态
     */
    private Integer assembleStatus;
    /**
     * 组装状态
     */
    private String assembleStatusDesc;
    /**
     * 产品编码
     */
    private String productNo;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 产品图片
     */
    private String productImgUrl;
    /**
     * 组装类型
     */
    private Integer foundryType;
    /**
     * 组装联系人
     */
    private String assembleUserName;
    /**
     * 组装联系人电话
     */
    private String assembleUserTel;

    /**
     * orderDetailId, assembleStatus and foundryType are Integer, not int, so an unset value stays
     * null; assigning such a value to an int unboxes it and throws NullPointerException when it is
     * null.
     */
    public Integer getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(Integer orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getEquipNo() {
        return equipNo;
    }

    public void setEquipNo(String equipNo) {
        this.equipNo = equipNo;
    }

    /**
     * assembleStatus holds the numeric status and assembleStatusDesc its readable text. They are
     * set separately, and nothing here checks that they match.
     */
    public Integer getAssembleStatus() {
        return assembleStatus;
    }

    public void setAssembleStatus(Integer assembleStatus) {
        this.assembleStatus = assembleStatus;
    }

    public String getAssembleStatusDesc() {
        return assembleStatusDesc;
    }

    public void setAssembleStatusDesc(String assembleStatusDesc) {
        this.assembleStatusDesc = assembleStatusDesc;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * productImgUrl is stored as a raw string; nothing here checks that it is nonempty or a valid
     * URL.
     */
    public String getProductImgUrl() {
        return productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    /**
     * foundryType is an Integer here, while AssemblingDetailBean uses int and
     * AssemblyProblemListBean uses String, so copying it between these beans needs explicit
     * handling of null and of parsing.
     */
    public Integer getFoundryType() {
        return foundryType;
    }

    public void setFoundryType(Integer foundryType) {
        this.foundryType = foundryType;
    }

    public String getAssembleUserName() {
        return assembleUserName;
    }

    public void setAssembleUserName(String assembleUserName) {
        this.assembleUserName = assembleUserName;
    }

    public String getAssembleUserTel() {
        return assembleUserTel;
    }

    public void setAssembleUserTel(String assembleUserTel) {
        this.assembleUserTel = assembleUserTel;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * applyTime and deliveryTime are kept as plain strings. This class does no date parsing or
     * ordering check, so comparing the two needs parsing elsewhere.
     */
    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getApplyUserTel() {
        return applyUserTel;
    }

    public void setApplyUserTel(String applyUserTel) {
        this.applyUserTel = applyUserTel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    /**
     * These accessors come before the assembleNo field declared below them, which Java allows
     * because field order within a class does not matter to methods.
     */
    public String getAssembleNo() {
        return assembleNo;
    }

    public void setAssembleNo(String assembleNo) {
        this.assembleNo = assembleNo;
    }

    /**
     * 组装单编号
     */
    private String assembleNo;
}
