/*
 * Collector built in code through its constructor with an id, a full name and a phone number; no
 * setters exist to change these afterward.
 */
package com.talletec.aftersaleclient.bean;

public class CollectorBean {

    private int id;
    private String fullname;
    private String tel;

    public CollectorBean(int id, String fullname, String tel) {
        this.id = id;
        this.fullname = fullname;
        this.tel = tel;
    }

    public int getId() {
        return id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getTel() {
        return tel;
    }
}
