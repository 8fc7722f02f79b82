/*
 * Read-only part record in which every field, including beforeNumb and sort, is a String. Numeric
 * use needs parsing first, and a missing value is null rather than 0.
 */
package com.talletec.aftersaleclient.bean;

public class AssemblyQuestionPratRecordListBean {

    private String partNumber;
    private String partName;
    private String partModel;
    private String beforeNumb;
    private String sort;
    private String remark;

    public String getPartNumber() {
        return partNumber;
    }

    public String getPartName() {
        return partName;
    }

    public String getPartModel() {
        return partModel;
    }

    public String getBeforeNumb() {
        return beforeNumb;
    }

    public String getSort() {
        return sort;
    }

    public String getRemark() {
        return remark;
    }
}
