/*
 * Carries the detail of one assembly order, including its contact, image and order number, plus
 * the list of MAC entries and the list of problem records. Getters and setters only store and
 * return references, so any list passed in stays shared with the caller and is not copied.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Because this class is Serializable, its two List fields are serialized with it, so the concrete
 * lists placed there and their elements must be serializable too; AddMacBean is.
 */
public class AssemblingDetailBean implements Serializable {
    /**
     * 地址
     */
    private String address;
    /**
     * 备注
     */
    private String remark;
    /**
     * 组装MAC地址
     */
    private List<AddMacBean> assembleMacList;
    /**
     * 组装类型
     */
    private int foundryType;
    /**
     * 组装联系人
     */
    private String assembleUserName;
    /**
     * 组装联系人电话
     */
    private String assembleUserTel;

    private String assembleImgUrl;

    /**
     * Problem records for this order. Nothing here initializes the field, so it is null until a
     * setter is called.
     */
    private List<ProblemRecordBean> assembleQuestions;

    public String getAssembleNo() {
        return assembleNo;
    }

    public void setAssembleNo(String assembleNo) {
        this.assembleNo = assembleNo;
    }

    /**
     * assembleNo is declared after its accessors and apart from the other fields; placement has no
     * effect in Java.
     */
    private String assembleNo;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<AddMacBean> getAssembleMacList() {
        return assembleMacList;
    }

    public void setAssembleMacList(List<AddMacBean> assembleMacList) {
        this.assembleMacList = assembleMacList;
    }

    /**
     * foundryType is a primitive int here, so an unset value reads 0.
     */
    public int getFoundryType() {
        return foundryType;
    }

    public void setFoundryType(int foundryType) {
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAssembleImgUrl() {
        return assembleImgUrl;
    }

    public void setAssembleImgUrl(String assembleImgUrl) {
        this.assembleImgUrl = assembleImgUrl;
    }

    public List<ProblemRecordBean> getAssembleQuestions() {
        return assembleQuestions;
    }

    public void setAssembleQuestions(List<ProblemRecordBean> assembleQuestions) {
        this.assembleQuestions = assembleQuestions;
    }
}
