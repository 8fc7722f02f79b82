/*
 * Holds one question record: its orderDetailId, questionId, questionContent text and an isOld
 * flag. It has plain accessors and supports Java serialization.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class ProblemRecordBean implements Serializable{

    private int orderDetailId;
    private String questionContent;
    private boolean isOld;
    private int questionId;

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    /**
     * The field isOld is exposed as isOld() and setOld(boolean), so bean tools see a property
     * named old, not isOld.
     */
    public boolean isOld() {
        return isOld;
    }

    public void setOld(boolean old) {
        isOld = old;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
