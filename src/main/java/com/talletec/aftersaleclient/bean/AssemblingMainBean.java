/*
 * Holds eight counters for pending work across the assembly, installation and delivery stages,
 * with a getter and setter for each and no logic.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

/**
 * All counters are primitive int, so a count that was never set stays 0 and looks the same as a
 * real count of zero.
 */
public class AssemblingMainBean implements Serializable {
    /**
     * 待组装
     */
    private int noAssemble;
    /**
     * 待安装不通过
     */
    private int notSolve;
    /**
     * 安装待审批
     */
    private int installNoAudit;
    /**
     * 待指派安装
     */
    private int assignInstall;
    /**
     * 安装待反馈
     */
    private int notFeedback;
    /**
     * 待发货指派
     */
    private int deliveryAssign;
    /**
     * 待组装确认
     */
    private int assembleConfirm;
    /**
     * 待组装指派
     */
    private int assembleAssign;

    public int getNoAssemble() {
        return noAssemble;
    }

    /**
     * Setters accept any int, including negatives, with no range check.
     */
    public void setNoAssemble(int noAssemble) {
        this.noAssemble = noAssemble;
    }

    public int getNotSolve() {
        return notSolve;
    }

    public void setNotSolve(int notSolve) {
        this.notSolve = notSolve;
    }

    public int getInstallNoAudit() {
        return installNoAudit;
    }

    public void setInstallNoAudit(int installNoAudit) {
        this.installNoAudit = installNoAudit;
    }

    public int getAssignInstall() {
        return assignInstall;
    }

    public void setAssignInstall(int assignInstall) {
        this.assignInstall = assignInstall;
    }

    /**
     * Each counter is independent and no total is derived here, so a sum must be built by adding
     * the getters.
     */
    public int getNotFeedback() {
        return notFeedback;
    }

    public void setNotFeedback(int notFeedback) {
        this.notFeedback = notFeedback;
    }

    public int getDeliveryAssign() {
        return deliveryAssign;
    }

    public void setDeliveryAssign(int deliveryAssign) {
        this.deliveryAssign = deliveryAssign;
    }

    public int getAssembleConfirm() {
        return assembleConfirm;
    }

    public void setAssembleConfirm(int assembleConfirm) {
        this.assembleConfirm = assembleConfirm;
    }

    public int getAssembleAssign() {
        return assembleAssign;
    }

    /**
     * This is the last of the eight pairs; a new counter needs its own field and both accessors in
     * the same style.
     */
    public void setAssembleAssign(int assembleAssign) {
        this.assembleAssign = assembleAssign;
    }
}
