/*
 * One collection entry with a name, a type description, a weight, a point value and a creation
 * time. All are held as text, so weight and point need parsing before arithmetic.
 */
package com.talletec.aftersaleclient.bean;

public class CollectInfoBean {

    private String fullName;
    private String rubbishTypeDesc;
    private String weight;
    private String point;
    private String createTime;

    public String getFullName() {
        return fullName;
    }

    public String getRubbishTypeDesc() {
        return rubbishTypeDesc;
    }

    public String getWeight() {
        return weight;
    }

    public String getPoint() {
        return point;
    }

    public String getCreateTime() {
        return createTime;
    }
}
