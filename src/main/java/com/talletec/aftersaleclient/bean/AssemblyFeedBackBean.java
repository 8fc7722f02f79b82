/*
 * Records the feedback on one assembly problem: which question it answers, whether the problem was
 * solved, the solution text and image, and who gave the feedback and when.
 */
package com.talletec.aftersaleclient.bean;

/**
 * Unlike the neighboring beans, it does not implement Serializable, so it cannot be written with
 * Java serialization the way they can.
 */
public class AssemblyFeedBackBean {
    private String questionId;
    /**
     * With the getter isSolve() and the setter setSolve, the JavaBeans property name is solve
     * while the field is named isSolve, so a tool that reads fields and one that reads accessors
     * would use different keys.
     */
    private boolean isSolve;
    /**
     * 图片
     */
    private String solveUrl;
    /**
     * 反馈方案
     */
    private String solveContent;
    /**
     * 反馈时间
     */
    private String solveTime;
    /**
     * 反馈人
     */
    private String solveUser;
    /**
     * 反馈人电话
     */
    private String solveUserTel;

    public String getSolveUser() {
        return solveUser;
    }

    public void setSolveUser(String solveUser) {
        this.solveUser = solveUser;
    }

    public String getSolveUserTel() {
        return solveUserTel;
    }

    public void setSolveUserTel(String solveUserTel) {
        this.solveUserTel = solveUserTel;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public boolean isSolve() {
        return isSolve;
    }

    public void setSolve(boolean solve) {
        isSolve = solve;
    }

    public String getSolveUrl() {
        return solveUrl;
    }

    public void setSolveUrl(String solveUrl) {
        this.solveUrl = solveUrl;
    }

    public String getSolveTime() {
        return solveTime;
    }

    public void setSolveTime(String solveTime) {
        this.solveTime = solveTime;
    }

    public String getSolveContent() {
        return solveContent;
    }

    public void setSolveContent(String solveContent) {
        this.solveContent = solveContent;
    }
}
