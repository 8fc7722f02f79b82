/*
 * Read-only equipment type: an int id and a type name.
 */
package com.talletec.aftersaleclient.bean;

public class EquipTypeBean {

    private int id;
    private String type;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
