/*
 * Read-only review entry: reviewer name, creation time and review content.
 */
package com.talletec.aftersaleclient.bean;

public class VisitEvaluateAddBean {

    private String reviewUserName;
    private String createTime;
    private String reviewContent;

    public String getReviewUserName() {
        return reviewUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReviewContent() {
        return reviewContent;
    }
}
