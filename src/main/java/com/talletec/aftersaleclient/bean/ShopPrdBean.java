/*
 * Read-only id, class name and product name plus a flag that callers can change.
 */
package com.talletec.aftersaleclient.bean;

public class ShopPrdBean {

    private int id;
    /**
     * Only mutable field; starts at 0 until setFlag is called.
     */
    private int flag;
    private String classname;
    private String prdname;

    public int getId() {
        return id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getClassname() {
        return classname;
    }

    public String getPrdname() {
        return prdname;
    }
}
