/*
 * Read-only part line: an id, number, name, model and remark, plus integer numb and sort values.
 * With no setters, the fields keep null or 0 unless set reflectively.
 */
package com.talletec.aftersaleclient.bean;

public class AssemblePartsBean {

    private int orderPartsId;
    private String partNumber;
    private String partName;
    private String partModel;
    private String remark;
    private int numb;
    private int sort;

    public int getOrderPartsId() {
        return orderPartsId;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getPartName() {
        return partName;
    }

    public String getPartModel() {
        return partModel;
    }

    public String getRemark() {
        return remark;
    }

    public int getNumb() {
        return numb;
    }

    public int getSort() {
        return sort;
    }
}
