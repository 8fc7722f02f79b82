/*
 * Mutable pair of an integer type and a message string; both have setters, and type starts at 0
 * until set.
 */
package com.talletec.aftersaleclient.bean;

public class ScanTypeBean {

    private int type;
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
