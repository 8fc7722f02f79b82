/*
 * Read-only area result inside a canteen check: parent and area names, image URLs in one string,
 * and an int check result.
 */
package com.talletec.aftersaleclient.bean;

public class CanteenInfoBean {

    private String parentName;
    private String areaName;
    private String imgUrls;
    private int checkResult;

    public String getParentName() {
        return parentName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public int getCheckResult() {
        return checkResult;
    }
}
