/*
 * Mutable loss entry that is filled field by field in code: product parent name and name, product
 * id, change amount, remark and images.
 */
package com.talletec.aftersaleclient.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsLossBean {

    private String prdParentName;
    /**
     * transient keeps classId out of Java serialization and out of serializers that honour the
     * modifier, so it lives only in memory.
     */
    private transient int classId;
    private String prdName;
    private int prdId;
    private int changeNum;
    private String remark;
    /**
     * imgList starts empty rather than null, so callers can add to it through getImgList without a
     * null check.
     */
    private List<String> imgList = new ArrayList<>();
    private String imgUrl;

    public String getPrdParentName() {
        return prdParentName;
    }

    public void setPrdParentName(String prdParentName) {
        this.prdParentName = prdParentName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getPrdName() {
        return prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    /**
     * prdId has a setter but no getter, so nothing here reads it back.
     */
    public void setPrdId(int prdId) {
        this.prdId = prdId;
    }

    public int getChangeNum() {
        return changeNum;
    }

    public void setChangeNum(int changeNum) {
        this.changeNum = changeNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
