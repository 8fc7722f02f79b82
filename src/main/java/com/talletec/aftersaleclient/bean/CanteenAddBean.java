/*
 * Mutable entry for one checked area: area id and name, project name, an int check result, and
 * images held two ways, as a list and as a single string.
 */
package com.talletec.aftersaleclient.bean;

import java.util.List;

public class CanteenAddBean {

    private int areaId;
    private String areaName;
    private String projectName;
    private int checkResult;
    private List<String> imgList;
    /**
     * imgUrls has a setter but no getter, so nothing in this class reads it back; imgList is the
     * image field with both accessors.
     */
    private String imgUrls;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }
}
