/*
 * Describes one row of an assembly problem list: the problem text, the order, product and customer
 * it belongs to, its feedback and solve state, and who solved it and when. Every field is a String
 * with a plain getter and setter.
 */
package com.talletec.aftersaleclient.bean;

/**
 * It is not Serializable, unlike AssemblingListBean, even though both carry order and product
 * fields.
 */
public class AssemblyProblemListBean {


    /**
     * 组装状态
     */
    private String assembleStatusStr;
    /**
     * 问题描述
     */
    private String questionContent;
    /**
     * 组装联系人
     */
    private String assembleUserName;
    /**
     * 是否反馈
     */
    private String isFeedback;
    /**
     * 问题ID
     */
    private String questionId;
    /**
     * 组装联系人电话
     */
    private String assembleUserTel;
    /**
     * 设备编号
     */
    private String equipNo;
    /**
     * 组装单号
     */
    private String assembleNo;
    /**
     * 产品编码
     */
    private String productNo;
    /**
     * 产品图片
     */
    private String productImgUrl;
    /**
     * 解决时间
     */
    private String solveTime;
    /**
     * 解决人
     */
    private String solveUser;
    /**
     * 是否解决
     */
    private String isSolve;
    /**
     * 合同号
     */
    private String jslContractNo;
    /**
     * 组装类型
     */
    private String foundryType;
    /**
     * 会员单位名称
     */
    private String foundryName;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 产品名称
     */
    private String productName;

    public String getAssembleStatusStr() {
        return assembleStatusStr;
    }

    public void setAssembleStatusStr(String assembleStatusStr) {
        this.assembleStatusStr = assembleStatusStr;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getAssembleUserName() {
        return assembleUserName;
    }

    public void setAssembleUserName(String assembleUserName) {
        this.assembleUserName = assembleUserName;
    }

    /**
     * isFeedback and isSolve are Strings, not booleans, and their accessors are getIsFeedback and
     * getIsSolve. Reading them as flags means comparing text, and null means the value was never
     * set.
     */
    public String getIsFeedback() {
        return isFeedback;
    }

    public void setIsFeedback(String isFeedback) {
        this.isFeedback = isFeedback;
    }

    /**
     * questionId is a String here, as in AssemblyFeedBackBean, so the id can pass between the two
     * beans without conversion.
     */
    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAssembleUserTel() {
        return assembleUserTel;
    }

    public void setAssembleUserTel(String assembleUserTel) {
        this.assembleUserTel = assembleUserTel;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public String getIsSolve() {
        return isSolve;
    }

    public void setIsSolve(String isSolve) {
        this.isSolve = isSolve;
    }

    public String getJslContractNo() {
        return jslContractNo;
    }

    public void setJslContractNo(String jslContractNo) {
        this.jslContractNo = jslContractNo;
    }

    /**
     * foundryType is a String in this bean but an Integer in AssemblingListBean and an int in
     * AssemblingDetailBean, so moving it between them needs parsing or formatting.
     */
    public String getFoundryType() {
        return foundryType;
    }

    public void setFoundryType(String foundryType) {
        this.foundryType = foundryType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getFoundryName() {
        return foundryName;
    }

    public void setFoundryName(String foundryName) {
        this.foundryName = foundryName;
    }

    public String getAssembleNo() {
        return assembleNo;
    }

    public void setAssembleNo(String assembleNo) {
        this.assembleNo = assembleNo;
    }

    /**
     * solveTime is an unparsed string, and no format is enforced here.
     */
    public String getSolveTime() {
        return solveTime;
    }

    public void setSolveTime(String solveTime) {
        this.solveTime = solveTime;
    }

    /**
     * No field is validated; each setter stores the reference exactly as passed, including null.
     */
    public String getEquipNo() {
        return equipNo;
    }

    public void setEquipNo(String equipNo) {
        this.equipNo = equipNo;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * solveUser pairs with solveTime as the record of who solved the problem. The two are set
     * separately, so one can be present without the other.
     */
    public String getSolveUser() {
        return solveUser;
    }

    public void setSolveUser(String solveUser) {
        this.solveUser = solveUser;
    }
}
